/*
 * Keeps the activity's tab layout in step with ViewPager2 by selecting the tab that matches each
 * newly selected page.
 */
package vip

import androidx.viewpager2.widget.ViewPager2
import com.dravitro.member.vipmanager.VipManagementActivity

/**
 * Tab同步页面回调
 */
class TabSyncPageCallback(private val activity: VipManagementActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A position with no matching tab is ignored.
        activity.binding.tabLayout.getTabAt(position)?.select()
    }
}
