/*
 * Finishes the guide activity when its image is clicked, behind the same 300 ms gate based on the
 * view's stored last-click time.
 */
package guide

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.valnonix.ai.camera.ui.guide.GuideActivity
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedImageFinishClickListener(imageView: ImageView, private val activity: GuideActivity) : View.OnClickListener {
    private val view: View = imageView

    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L ||
            view is Checkable
        ) {
            // The time is stamped before finish(), so a tap within 300 ms is dropped.
            view.setLastClickTime(currentTime)
            activity.finish()
        }
    }
}
