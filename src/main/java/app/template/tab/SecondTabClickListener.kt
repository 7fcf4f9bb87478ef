/*
 * Handles taps on the second tab of the template screen: a tap that passes the debounce selects
 * the second tab, deselects the first and moves the pager to page 1.
 */
package app.template.tab

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.valnonix.ai.camera.ui.template.TemplateAllActivity
import app.view.lastClickTime

class SecondTabClickListener (view: AppCompatTextView, val activity: TemplateAllActivity) :View.OnClickListener{

    /**
     * The debounce time is read and written through this stored view, not through the v passed to
     * onClick.
     */
    val view: View = view

    override fun onClick(v: View?) {
        // Clicks within 300 ms of the last one are ignored, checkable views always pass
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = view.lastClickTime
        val elapsedTime = currentClickTime - lastClickTime
        if (elapsedTime > 300 || view is Checkable) {
            view.lastClickTime = currentClickTime
            (view as? AppCompatTextView)?.let{view ->
                activity.binding.firstTab.isSelected = false
                activity.binding.secondTab.isSelected = true
                activity.binding.viewPager.currentItem = 1
            }
        }
    }
}
