/*
 * Guards clicks on an image: a click passes the 300 ms gate and then calls showDialogThen, whose
 * block starts MineVipActivity.
 */
package guide

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.valnonix.ai.camera.ui.setting.MineVipActivity
import dialog.showDialogThen
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedImageDialogClickListener(imageView: ImageView, private val activity: GuideActivity) : View.OnClickListener {
    /**
     * The constructor's view is kept; clickedView is never read, so timing always uses this view.
     */
    private val view: View = imageView

    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L ||
            view is Checkable
        ) {
            view.setLastClickTime(currentTime)
            showDialogThen(activity) {
                MineVipActivity.Launcher.start(activity)
            }
        }
    }
}
