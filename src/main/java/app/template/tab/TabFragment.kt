/*
 * Shows a tab bar over paged TemplateTabFragment instances, one page per status in the chosen tab
 * list. onCreateView inflates the binding before onViewCreated picks the list and creates the
 * pages with their tab index and status. It then installs the adapter and attaches the TabLayout
 * through TabLayoutMediator.
 */
package app.template.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TabPagerBinding
import app.ui3.BaseFragment
import app.ui4.AppUtils
import app.util.MiscHelper
import app.withdraw.ui.WithdrawTabsListener
import com.google.android.material.tabs.TabLayoutMediator
import com.mkxzg.portrait.gallery.R

class TabFragment : BaseFragment() {

    /**
     * Missing arguments fall back to DEFAULT_TAB_INDEX, which is 0.
     */
    private val tabIndex by lazy { arguments?.getInt("params:template_tab_index") ?: Factory.DEFAULT_TAB_INDEX }

    private lateinit var mBinding: TabPagerBinding

    lateinit var tabItemList: List<Pair<String, Int>>

    /**
     * Used when tabIndex is 0: three pages with statuses -1, 3 and 4, where only the first gets a
     * title string here.
     */
    private val shelfTabs: List<Pair<String, Int>> by lazy {
        listOf(
            AppUtils.getString2(R.string.common_all) to -1,
            "" to 3,
            "" to 4
        )
    }

    /**
     * Used for any other tabIndex: four pages with statuses -1, 2, 1 and 0.
     */
    private val offShelfTabs: List<Pair<String, Int>> by lazy {
        listOf(
            AppUtils.getString2(R.string.common_all) to -1,
            "" to 2,
            "" to 1,
            "" to 0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before tabItemList is read below, since it is lateinit and reading it unset
        // throws.
        onLazyLoad()

        val viewPager= mBinding.viewPager
        // -1 is the ViewPager2 default, leaving off-screen page retention to its internal
        // RecyclerView.
        viewPager.offscreenPageLimit = -1

        viewPager.adapter = TemplateTabAdapter(tabItemList.map {
            TemplateTabFragment().apply {
                arguments = (MiscHelper.bundleOf(
                    "params:template_tab_index" to tabIndex,
                    "params:template_tab_item_status" to it.second,
                    ))
            }
        }.toCollection(ArrayList()), childFragmentManager, lifecycle)

        // 关闭 ViewPager2 内部 RecyclerView 的越界效果
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // attach needs the adapter set above, and it ties the tab count and selection to the
        // pages.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, WithdrawTabsListener(this))
            .attach()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = TabPagerBinding.bind(inflater.inflate(R.layout.fragment_template_tab, container, false))
        return mBinding.root
    }

    override fun onLazyLoad() {
        tabItemList = if (tabIndex == 0) shelfTabs else offShelfTabs
    }

    companion object Factory {
        const val DEFAULT_TAB_INDEX = 0
        fun newInstance(tabIndex: Int) =
            TabFragment().apply {
                arguments = MiscHelper.bundleOf("params:template_tab_index" to tabIndex)
            }
    }
}
