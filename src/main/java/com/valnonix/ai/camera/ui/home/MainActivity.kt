/*
 * Hosts the app's four main pages in a ViewPager2 with a hand-built bottom tab bar. The tab at
 * each position of `tabViews` matches the fragment at the same position of `fragments`, so tab and
 * page indexes are interchangeable. Tabs can be switched by an intent extra, a community publish
 * event, a renew result or `selectTab`. Account data is refreshed on every create and new intent,
 * and on Huawei devices an app update check runs during create.
 */
package com.valnonix.ai.camera.ui.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.ImmersionBarHelper
import app.binding2.HomeBinding
import app.binding2.IconTextBinding
import app.context.RenewActivity
import app.event.PublishCommunityEvent
import app.gallery.MineFragment
import app.home.AccountSync
import app.home.AccountViewModel
import app.home.HomeBackCallback
import app.home.HomeFragment
import app.home.HomePagerAdapter
import app.home.MainTabClickListener
import app.home.TabPageChangeCallback
import com.huawei.hms.jos.JosApps
import com.mkxzg.portrait.gallery.R
import community.CommunityListFragment
import coroutine.CoroutineBuilders
import org.greenrobot.eventbus.Subscribe
import marker.ClassMarker
import org.greenrobot.eventbus.ThreadMode
import scope.ViewModelScopes
import ui.mine.vip.VipFragment
import update.AppUpdateChecker
import app.backpress.BackPressHelper

@ClassMarker
class MainActivity : RenewActivity() {

    lateinit var mBinding: HomeBinding

    var lastTime = 0L

    private val pageChangeListener = TabPageChangeCallback(this)

    private val viewModel by viewModels<AccountViewModel>()

    /**
     * Order fixes the tab indexes: 0 home, 1 mine, 2 community, 3 VIP; the community list gets a
     * `biz_id` of -1.
     */
    val fragments = arrayListOf<Fragment>(
        HomeFragment(),
        MineFragment(),
        CommunityListFragment().apply {
            arguments = Bundle().apply {
                putInt("biz_id", -1)
            }
        },
        VipFragment()
    )

    val tabViews = arrayListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HomeBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        refreshData()

        tabViews.clear()
        fragments.forEachIndexed { index, _ ->
            val tabItem =
                IconTextBinding.inflate(LayoutInflater.from(this), null, false).apply {
                    // There is no else branch, so a fifth fragment would get a tab with no icon or
                    // text set.
                    when (index) {
                        0 -> {
                            icon.setImageResource(R.drawable.ic_tab_home_selector)
                            text.setText(R.string.tab_home)
                        }

                        1 -> {
                            icon.setImageResource(R.drawable.ic_tab_record_selector)
                            text.setText(R.string.tab_record)
                        }

                        2 -> {
                            icon.setImageResource(R.drawable.ic_tab_community_selector)
                            text.setText(R.string.tab_community)
                        }

                        3 -> {
                            icon.setImageResource(R.drawable.ic_tab_mine_selector)
                            text.setText(R.string.tab_mine)
                        }
                    }
                }
            tabViews.add(tabItem.root)
        }
        tabViews.forEachIndexed { index, tab ->
            // add view to parent
            mBinding.bottomContainer.addView(tab)

            // change layout params
            val params = tab.layoutParams as LinearLayout.LayoutParams
            // Tabs were inflated with no parent, so they only get LinearLayout params once added;
            // the cast relies on the container being a LinearLayout, and weight 1 splits its spare
            // width equally among the tabs.
            params.weight = 1f
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            tab.layoutParams = params
            // click listener
            tab.setOnClickListener(MainTabClickListener(index, this))
        }
        // With the limit equal to the page count (4), every page stays created once the pager has
        // built it.
        mBinding.homeViewpager.offscreenPageLimit = fragments.size

        // 禁止viewpager2左右滑动
        mBinding.homeViewpager.isUserInputEnabled = false

        // ViewPager2 holds its pages in a RecyclerView at child 0; caching `size - 1` views (3
        // here) keeps the pages off screen from being recycled.
        val child = mBinding.homeViewpager.getChildAt(DEFAULT_INDEX)
        if (child is RecyclerView) {
            child.setItemViewCacheSize(fragments.size - 1)
        }
        mBinding.homeViewpager.adapter = HomePagerAdapter(this, supportFragmentManager, lifecycle)
        // listener
        mBinding.homeViewpager.registerOnPageChangeCallback(pageChangeListener)

        // Runs after the adapter is set, so the pager has pages to move to.
        switchTabFromIntent(intent)
        // 拦截返回键事件
        BackPressHelper.register(this, HomeBackCallback(this))

        ImmersionBarHelper.initStatusBarDefault(this, true)
        // 版本更新
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            // The callback is kept on AppUpdateChecker; one made for an earlier instance of this
            // activity is replaced, so the update dialog shows on the instance that asked.
            if (AppUpdateChecker.updateCallback?.activityRef?.get() !== this){
                AppUpdateChecker.updateCallback = AppUpdateChecker.UpdateCallback(this)
            }
            JosApps.getAppUpdateClient(this)
                .checkAppUpdate(this, AppUpdateChecker.updateCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the callback does not outlive this activity.
        mBinding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshData()
        // Uses the new intent passed in, since the activity's own `intent` still holds the one it
        // was created with.
        switchTabFromIntent(intent)
    }

    private fun switchTabFromIntent(intent: Intent?) {
        // 外部跳转
        if (intent != null && intent.hasExtra("param:switch_tab_index")) {
            // The default of 0 is never used because of the hasExtra check; ViewPager2 clamps an
            // out-of-range index to the valid page range.
            val tabIndex = intent.getIntExtra("param:switch_tab_index", 0)
            mBinding.homeViewpager.setCurrentItem(tabIndex, false)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishCommunityEvent(event: PublishCommunityEvent) {
        // Index 2 is the community list; this call animates the switch, unlike the other tab
        // changes here.
        mBinding.homeViewpager.setCurrentItem(2);// 切换到社区tab
    }


    override fun onRenewResult(resultId: Int, resultSuccess: Boolean) {
        // Failed renewals change nothing, and ids other than 1001 and 1002 are ignored.
        if (!resultSuccess) return
        when (resultId) {
            1001 -> {
                selectTab(2)
            }

            1002 -> {
                selectTab(1)
            }
        }
    }

    private fun refreshData() {
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(viewModel), block = { AccountSync(viewModel).run() })
    }

    fun selectTab(activeIndex: Int) {
        // Every tab is cleared first, so exactly one is selected afterwards; for example,
        // selectTab(2) marks only the community tab and jumps to page 2 without animation.
        tabViews.forEach { it.isSelected = false }
        tabViews[activeIndex].isSelected = true
        mBinding.homeViewpager.setCurrentItem(activeIndex, false)
    }

    companion object {
        /**
         * A child position inside the ViewPager2, not a tab index.
         */
        private const val DEFAULT_INDEX = 0
    }
}
