/*
 * On a tap that passes the 300 ms debounce, smoothly scrolls back to the start and shows the make
 * fragment, reversing what ScrollEndClickListener does.
 */
package app.garviza.ui

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ViewUtils
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.scrollView

/**
 * 返回到头
 */
class ScrollTopClickListener(
    layout: ConstraintLayout,
    private val activity: DigitalAvatarMakeActivity,
) : View.OnClickListener {
    private val mLayout: View = layout

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ViewUtils.getLastClickTime(mLayout) > 300L || mLayout is Checkable) {
            ViewUtils.setLastClickTime(mLayout, currentClickTime)
            val constraintLayout = mLayout as ConstraintLayout
            // Unlike the scroll-end tap, this one needs no selected model, so it works even before
            // any task is chosen.
            activity.binding.scrollView.smoothScrollTo(0, 0)
            activity.showMakeFragment()
        }
    }
}
