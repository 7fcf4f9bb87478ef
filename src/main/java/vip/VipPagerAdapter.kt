/*
 * Supplies ViewPager2 pages from the activity's mFragmentList, so both the page count and each
 * page follow that list.
 */
package vip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravitro.member.vipmanager.VipManagementActivity

/**
 * 会员ViewPager适配器
 */
class VipPagerAdapter(private val activity: VipManagementActivity, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Returns the instance already held in the list rather than building a new one. The
        // position must be below the list size.
        return activity.mFragmentList[position]
    }

    override fun getItemCount(): Int = activity.mFragmentList.size
}
