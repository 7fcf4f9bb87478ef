/*
 * On a tap that passes the 300 ms debounce, scrolls the activity's scroll view horizontally to the
 * end marker and shows the result fragment. This happens only when the view model has a selected
 * model.
 */
package app.garviza.ui

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.scrollEndView
import com.valnonix.ai.camera.ui.garviza.scrollView

class ScrollEndClickListener(
    layout: ConstraintLayout,
    private val activity: DigitalAvatarMakeActivity,
) : View.OnClickListener {
    private val mLayout: View = layout

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ViewUtils.getLastClickTime(mLayout) > 300L || mLayout is Checkable) {
            ViewUtils.setLastClickTime(mLayout, currentClickTime)
            val constraintLayout = mLayout as ConstraintLayout

            // Without a selected model, the tap still updates the stored click time but changes
            // nothing else.
            val model = activity.viewModel.selectedModel
            if (model != null) {
                // The target is the end view's x plus its width. For example, x 800 and width 200
                // scroll to 1000, so the whole end view comes into reach.
                activity.binding.scrollView.smoothScrollTo(
                    (activity.binding.scrollEndView.x + activity.binding.scrollEndView.width).toInt(),
                    0
                )
                activity.showResultFragment()
            }

        }
    }
}
