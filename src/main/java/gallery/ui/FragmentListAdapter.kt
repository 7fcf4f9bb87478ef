/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, one page per list entry.
 */
package gallery.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(val mFragments: List<Fragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle):
    FragmentStateAdapter(fragmentManager, lifecycle){

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself rather than creating a new one.
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

}
