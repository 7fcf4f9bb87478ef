/*
 * Opens DigitalAvatarMakeActivity from the manager screen. If a training result is still making or
 * a prepare task is still preparing, it shows a toast instead. A tap within 300 ms of the last
 * accepted one is ignored unless the view is Checkable.
 */
package app.digital

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.mkxzg.portrait.gallery.R
import core.getCurrentProgressTrainResultBean
import core.getCurrentTrainPrepareBean2
import app.view.lastClickTime
import task.isMaking
import task.isPreparing
import app.ui4.AppUtils

/** 打开生成页点击监听 */
class OpenMakeClickListener(
    view: AppCompatTextView,
    val activity: DigitalDoubleManagerActivity
) : View.OnClickListener {

    val view: View = view

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > 300 || view is Checkable) {
            // The time is stored before the busy check. A tap that ends in the toast still starts
            // a new 300 ms window.
            view.lastClickTime = now
            if (isMaking(getCurrentProgressTrainResultBean()) ||
                isPreparing(getCurrentTrainPrepareBean2())
            ) {
                AppUtils.showToast(AppUtils.getString2(R.string.digital_making_tip))
                return
            }
            activity.run {
                startActivity(Intent(this, DigitalAvatarMakeActivity::class.java))
            }
        }
    }
}
