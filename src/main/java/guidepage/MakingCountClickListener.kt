/*
 * Click listener for the guide's making counter that drops taps within 300 ms of the last accepted
 * one, then asks the activity to open the avatar-making screen.
 */
package guidepage

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.guide.GuideActivity

/**
 * Debounced tap on the guide's making counter: opens the training-progress screen of the avatar
 * being made.
 */
class MakingCountClickListener(textView: TextView, private val activity: GuideActivity) : View.OnClickListener {
    private val view: View = textView
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L ||
            view is Checkable
        ) {
            // The time is stored only on accepted taps, so taps at 1000, 1200 and 1350 ms accept
            // the first and the last.
            view.setLastClickTime(currentTime)
            activity.navigateToDigitalAvatarMaking()
        }
    }
}
