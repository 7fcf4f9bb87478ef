/*
 * Supplies ViewPager2 with prebuilt TemplateTabFragment pages: the item count is the list size,
 * and createFragment returns the stored instance at that position.
 */
package app.template.tab

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TemplateTabAdapter(
    private val fragments: ArrayList<TemplateTabFragment>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
