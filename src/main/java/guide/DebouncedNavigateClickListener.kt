/*
 * Sends the guide activity to its main screen through navigationToMain when the text view is
 * clicked, behind the 300 ms gate.
 */
package guide

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.valnonix.ai.camera.ui.guide.GuideActivity
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedNavigateClickListener(textView: TextView, private val activity: GuideActivity) : View.OnClickListener {
    private val view: View = textView

    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L ||
            view is Checkable
        ) {
            // Stamped before navigating, so a fast double tap navigates once.
            view.setLastClickTime(currentTime)
            activity.navigationToMain()
        }
    }
}
