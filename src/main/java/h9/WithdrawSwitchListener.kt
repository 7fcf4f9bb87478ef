/*
 * Click listener that, after a 300 ms debounce, flips the view model's amountVisible flag and
 * mirrors it in the switch view's selected state.
 */
package h9

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Debounced tap on the eye icon by the balance: shows or masks the balance (the switch is selected while it is masked).
 */
class WithdrawSwitchListener(view: View, private val activity: CreativeCenterActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // A null flag counts as hidden, so the first tap sets it true; after that, true
            // becomes false and false becomes true.
            val visible = activity.creativeViewModel.amountVisible.value != true
            activity.creativeViewModel.amountVisible.value = visible
            // Selected is the inverse of visible: a visible balance leaves the switch unselected.
            view.isSelected = !visible
        }
    }
}
