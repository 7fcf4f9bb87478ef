/*
 * Shows a user's profile as two swipeable pages, a community list and a template list, each given
 * the same biz_id from the launching intent. Navigator.start builds that intent with "biz_id" and
 * "tab" extras, and onCreate reads them to build the fragments, refresh the user info and open the
 * requested page. The tab strip in llTabManager follows the pager through the page-change
 * callback, while user info updates flow from userInfoLiveData into UserInfoUpdateHandler.
 */
package com.valnonix.ai.camera.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.log.AppLog
import app.context.RenewActivity
import com.mkxzg.portrait.gallery.R
import app.ui4.DebugFlags
import app.ui4.IntentExtras
import community.CommunityListFragment
import app.binding2.MineBinding
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.account.ImmersionBarHelper
import app.view.ViewUtils
import app.userinfo.UserInfoEditViewModel
import userprofile.CommunityContentClickListener
import userprofile.EditButtonClickListener
import app.user.template.UserTemplateFragment as ProfileFragment
import userprofile.TemplateTabClickListener
import userprofile.UserInfoUpdateHandler

class UserProfileActivity : RenewActivity() {
    /**
     * Inflated without a parent on first access, which is the setContentView call in onCreate, so
     * the views exist before any listener uses them.
     */
    val mBinding by lazy { MineBinding.bind(layoutInflater.inflate(R.layout.activity_user_profile, null, false)) }
    private lateinit var mFragments: List<Fragment>
    private val viewModel by viewModels<UserInfoEditViewModel>()

    /**
     * Read once and reused for both fragments, the info refresh and the edit-button check.
     */
    private val bizIdLazy by lazy { IntentExtras.getIntExtra(-1, "biz_id", intent) }
    private val tabLazy by lazy { IntentExtras.getIntExtra(FIRST_PAGE_INDEX, "tab", intent) }

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        // List order is the pager position and the tab child index: 0 is the community list, 1 the
        // template list.
        mFragments = listOf(
                CommunityListFragment().apply { arguments = Bundle().apply { putInt("biz_id", bizIdLazy) } },
                ProfileFragment().apply { arguments = Bundle().apply { putInt("biz_id", bizIdLazy) } },
        )

        viewModel.refreshUserInfo(bizIdLazy)
        // The edit button shows only when isCurrentUser accepts the biz_id, and is otherwise
        // removed from layout.
        mBinding.tvEdit.also { it.visibility = if (UserInfoEditViewModel.isCurrentUser(bizIdLazy)) View.VISIBLE else View.GONE }

        // Needed because the callback is registered after setCurrentItem, so it would not set the
        // first highlight.
        highlightTab(mBinding.llTabManager, tabLazy)
        viewModel.userInfoLiveData.observe(this, UserInfoUpdateHandler(mBinding, this))
        mBinding.viewPager.adapter = ProfilePagerAdapter(mFragments, supportFragmentManager, lifecycle)
        mBinding.viewPager.setCurrentItem(tabLazy, false)

        mBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        mBinding.tvEdit.setOnClickListener(EditButtonClickListener(mBinding.tvEdit, this))

        mBinding.communityContent.setOnClickListener(CommunityContentClickListener(mBinding.communityContent, this))

        mBinding.templateTab.setOnClickListener(TemplateTabClickListener(mBinding.templateTab, this))

    }

    /**
     * Built at construction, before onCreate, but mBinding is touched only when a page is
     * selected.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            highlightTab(mBinding.llTabManager, position)
        }
    }

    // Each tab holds an indicator at child 0 and its label at child 1.
    fun highlightTab(linearLayoutCompat: LinearLayoutCompat, position: Int) {
        // For position 1 with two tabs, child 0 loses its indicator and turns grey with style 0,
        // and child 1 shows its indicator in black with style 1. A position outside the child
        // range leaves every tab dimmed.
        for (i in 0 until linearLayoutCompat.childCount) {
            val lin = linearLayoutCompat.getChildAt(i) as ConstraintLayout
            if (position == i) {
                ViewUtils.showView(lin[0])
                ViewUtils.setTextColorRes(lin[1] as TextView, R.color.black)
                ViewUtils.setTextStyle(lin[1] as TextView, 1)
            } else {
                ViewUtils.hideView(lin[0])
                ViewUtils.setTextColorRes(lin[1] as TextView, R.color.color_999999)
                ViewUtils.setTextStyle(lin[1] as TextView, 0)
            }
        }
    }

    class ProfilePagerAdapter(private val mFragments: List<Fragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
            FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return mFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Hands back the prebuilt instance at that index instead of creating a fragment.
            return mFragments[position]
        }
    }

    object Navigator {
        @JvmStatic
        fun start(context: Context?, bizId: Int, tab: Int) {
            // A null context starts nothing; it is logged only when debug flags are on.
            if (context == null) {
                if (DebugFlags.isEnabled()) {
                    val logger = AppLog.logger
                    logger.log(LogFormatter.concat(TagFormatter.startTag(logger, "REFACE_TAG", '['), "] ", "start activity failed, context is null"))
                }
                return
            }

            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra("biz_id", bizId)
            intent.putExtra("tab", tab)

            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }


}
