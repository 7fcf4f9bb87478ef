/*
 * Guards clicks on an image: a click that passes the 300 ms gate calls showDialogThen, whose block
 * opens the renew page through the activity with the labels "guide" and "page_guide".
 */
package guide

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.valnonix.ai.camera.ui.guide.GuideActivity
import context.openRenewPage
import dialog.showDialogThen
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedImageTrackClickListener(imageView: ImageView, private val activity: GuideActivity) : View.OnClickListener {
    /**
     * clickedView is ignored; the gate reads and writes this view's time.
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
                activity.openRenewPage("guide", "page_guide")
            }
        }
    }
}
