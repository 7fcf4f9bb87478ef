/*
 * Builds the profile screen. It wires each header control to a debounced listener that opens
 * another screen or switches the pager, and it draws the avatar, name and creation time from the
 * view model's UI state. A two-page ViewPager2 holds the history and collect lists, and its page
 * callback restyles the tabs in llTabManager whenever the page changes. Becoming visible refreshes
 * the view model and returns the pager to page 0. A successful login only refreshes the view
 * model.
 */
package app.gallery

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.account.ImmersionBarHelper
import marker.ClassMarker
import app.avatar.avatarImageOptions
import app.binding2.ProfileBinding
import app.event.LoginSuccessEvent
import app.ext.setSelectedIcon
import app.ext.setTextColorRes
import app.ext.setTextStyle
import app.ext.setUnselectedIcon
import app.config.ImageLoader
import app.ui3.BaseLazyFragment
import app.viewmodel.MineViewModel
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ClassMarker
class MineFragment : BaseLazyFragment() {

    /**
     * Set in onCreateView and read by every later callback, including the page callback, so those
     * callbacks depend on the view having been created.
     */
    private lateinit var mBinding: ProfileBinding
    private val viewModel: MineViewModel by viewModels()

    /**
     * Its two entries set the page count through PagerAdapter.getItemCount, and their order
     * matches the positions that createFragment maps.
     */
    private val fragments = listOf(
        HistoryFragment(),
        CollectFragment(),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ProfileBinding.bind(inflater.inflate(R.layout.fragment_mine, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback registered in onViewCreated, so a pager from a destroyed view does
        // not keep calling code that reads mBinding.
        mBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBarHelper.initStatusBarForFragment(this)

        mBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // The Collect label switches to page 1 and the History label to page 0. This matches
        // createFragment's positions and the child order the page callback expects in
        // llTabManager.
        mBinding.tvCollect.setOnClickListener(TabSwitchToSecondListener(mBinding.tvCollect,mBinding))
        mBinding.tvHistory.setOnClickListener(TabSwitchToFirstListener(mBinding.tvHistory,mBinding))
        mBinding.llManagerClone.setOnClickListener(DigitalDoubleClickListener(mBinding.llManagerClone,this))
        mBinding.ivSetting.setOnClickListener(VipClickListener(mBinding.ivSetting,this))
        mBinding.ivAvatar.setOnClickListener(AvatarClickListener(mBinding.ivAvatar,this))
        mBinding.ivCreativeCenter.setOnClickListener(CreativeCenterClickListener(mBinding.ivCreativeCenter,this))
        mBinding.tvUserProfile.setOnClickListener(ProfileClickListener(mBinding.tvUserProfile,this))
        // The adapter is built on childFragmentManager and this fragment's lifecycle, so the pages
        // are child fragments of this screen.
        mBinding.viewPager.adapter = PagerAdapter(fragments, childFragmentManager, lifecycle)

        // flowWithLifecycle stops collecting below STARTED and resumes afterwards.
        // distinctUntilChanged then skips a state that equals the last one drawn, so returning to
        // the screen does not reload an unchanged avatar.
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).distinctUntilChanged().onEach {
            ImageLoader.load(mBinding.ivAvatar, it.avatarUrl ?: "", avatarImageOptions())
            // A null or empty name shows the my_digital_name string instead.
            mBinding.tvName.text = if (it.name.isNullOrEmpty()) {
                getString(R.string.my_digital_name)
            } else {
                it.name
            }
            // The creation time is formatted into the crete_time string resource as its argument.
            mBinding.tvTime.text = getString(R.string.crete_time, it.createTime)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    override fun onVisible() {
        viewModel.refresh()
        // Jumps straight to the first page without the scroll animation each time the fragment
        // becomes visible.
        mBinding.viewPager.setCurrentItem(0, false)
    }

    /**
     * Delivered on the main thread, so the refresh starts from the UI thread and new state flows
     * through the collector in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.refresh()
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Each child of llTabManager must be a ConstraintLayout whose child 0 is the icon and
            // child 1 a TextView, or the casts below fail.
            val tabGroup = mBinding.llTabManager

            // Tab indexes line up with pager positions. For position 1, child 0 gets the
            // unselected icon and grey normal text, and child 1 gets the selected icon and black
            // bold text.
            for (index in 0 until tabGroup.childCount) {
                val rootView = tabGroup.getChildAt(index) as ConstraintLayout
                if (position == index) {
                    rootView[0].setSelectedIcon()
                    (rootView[1] as TextView).setTextColorRes(R.color.black)
                    (rootView[1] as TextView).setTextStyle(Typeface.BOLD)
                } else {
                    rootView[0].setUnselectedIcon()
                    (rootView[1] as TextView).setTextColorRes(R.color.color_999999)
                    (rootView[1] as TextView).setTextStyle(Typeface.NORMAL)

                }
            }
        }
    }

    class PagerAdapter(
        private val mFragments: List<Fragment>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Returns a new instance for the position, matching the order of the list.
         */
        override fun createFragment(position: Int): Fragment {
            // Position 0 yields HistoryFragment, and every other position, here only 1, yields
            // CollectFragment.
            return when (position) {
                0 -> HistoryFragment()
                else -> CollectFragment()
            }
        }

        override fun getItemCount(): Int {
            // The page count follows the list passed in, which is 2 for MineFragment.
            return mFragments.size
        }
    }

}
