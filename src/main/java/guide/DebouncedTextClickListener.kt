/*
 * On a text click that passes the 300 ms gate, calls showGuideDialog with 1000, the "guide" and
 * "page_guide" labels and two callbacks: action starts DigitalAvatarMakeActivity and finishAction
 * sends the activity to the main screen.
 */
package guide

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.guide.GuideActivity
import dialog.showGuideDialog
import app.core.AppPreferences
import util.isValid
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedTextClickListener(textView: TextView, private val activity: GuideActivity) : View.OnClickListener {
    private val view: View = textView

    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L ||
            view is Checkable
        ) {
            view.setLastClickTime(currentTime)
            showGuideDialog(1000, activity, "guide", "page_guide", action = {
                val param = if (AppPreferences.currentTrainPrepareBean2.isValid()) {
                    // The saved train-prepare bean is used only when isValid() holds; otherwise
                    // param is null.
                    AppPreferences.currentTrainPrepareBean2
                } else null
                activity.startActivity(
                    Intent(activity, DigitalAvatarMakeActivity::class.java)
                        .apply {
                            // With a null param the intent carries no extra, so the new screen
                            // starts without a bean.
                            if (param != null) {
                                putExtra("param:train_prepare_bean", param)
                            }
                        }
                )
            }, finishAction = {
                activity.navigationToMain()
            })
        }
    }
}
