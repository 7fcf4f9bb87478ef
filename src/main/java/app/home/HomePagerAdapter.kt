/*
 * Feeds the main activity's fragment list to a ViewPager2, so the page count and each page's
 * fragment come straight from that list.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valnonix.ai.camera.ui.home.MainActivity

class HomePagerAdapter(private val activity: MainActivity,fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // The position must lie within the list, which holds as long as the list does not shrink
        // after the count is read.
        return activity.fragments[position]
    }

    override fun getItemCount(): Int {
       return activity.fragments.size
    }
}
