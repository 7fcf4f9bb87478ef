/*
 * Keeps the main activity's tab views in step with the pager, so only the view at the selected
 * page is selected.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2
import com.valnonix.ai.camera.ui.home.MainActivity

class TabPageChangeCallback(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.tabViews.forEach { it.isSelected = false }
        // The position must lie within tabViews, or indexing throws.
        activity.tabViews[position].isSelected = true
    }
}
