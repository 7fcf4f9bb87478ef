/*
 * Handles a view click according to the type fixed at construction, casting the held activity to
 * the screen that type expects.
 */
package app.click

import android.content.Intent
import android.view.View
import com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity
import com.tools.pay.ui.SubInfoActivity
import com.tools.pay.ui.SubRecordActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * SubInfoActivity点击->SubRecordActivity
 * AboutUsActivity点击->关闭
 */
class ActivityClickListener(val activity: AppCompatActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Type 0 finishes the AboutUsActivity; every other value, such as 1, opens
        // SubRecordActivity from the SubInfoActivity.
        when (type) {
            0 -> {
                val activity = (activity as AboutUsActivity)
                activity.finish()
            }
            else -> {
                val activity = (activity as SubInfoActivity)
                val intent = Intent(activity, SubRecordActivity::class.java)
                if (activity !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(intent)
            }
        }

    }
}
