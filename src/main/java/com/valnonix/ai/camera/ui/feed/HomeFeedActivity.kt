/*
 * Shows a scrolling feed whose content comes from HomeFeedViewModel.uiState. Three separate
 * collectors each read that state while the activity is at least STARTED: one rebuilds the Epoxy
 * models when the item list changes, one switches the state view between empty and content, and
 * one stops the pull-to-refresh and load-more spinners when the status changes. The first load is
 * requested at the end of onCreate, after the collectors and listeners are set up, and the two
 * event handlers pass ids from events to the view model so it can update existing items.
 */
package com.valnonix.ai.camera.ui.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui3.BaseActivity
import app.dispatch.ActivityEventListener as RefreshCallback
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.mkxzg.portrait.gallery.R
import app.binding2.RecyclerStateBinding2 as ActivityHomeFeedBinding
import app.event.IdEvent
import app.event.ThirdIdHolder
import homefeed.FeedInflateListener
import homefeed.HomeFeedViewModel
import homefeed.buildFeedModels
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import marker.ClassMarker
import app.withdraw.ui.NavigateOnClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.ImmersionBarHelper

@ClassMarker
class HomeFeedActivity : BaseActivity() {

    /**
     * Inflated without a parent and created on first access, which is setContentView in onCreate;
     * every later use gets the same instance.
     */
    private val binding by lazy {
        ActivityHomeFeedBinding.bind(layoutInflater.inflate(R.layout.activity_home_feed, null, false))
    }

    val viewModel by viewModels<HomeFeedViewModel>()
    /**
     * Passed to buildFeedModels on every rebuild and never cleared here, so anything added to it
     * lasts for the whole life of the activity.
     */
    private val seenIds = mutableSetOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        // Lets the Epoxy models on this recycler receive visibility callbacks as they scroll in
        // and out of view.
        EpoxyVisibilityTracker().attach(binding.recyclerView)

        // The list is rebuilt only when items differs by equals. A state that changes only status,
        // with the same items, is skipped. After the activity goes below STARTED and comes back,
        // collection restarts and the current items are rebuilt once.
        viewModel.uiState
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged { old, new -> old.items == new.items }
            .onEach { state ->
                binding.recyclerView.withModels {
                    buildFeedModels(state.items, seenIds)
                }
            }
            .launchIn(lifecycleScope)

        // Switches the state view only when the feed becomes empty or non-empty.
        viewModel.uiState
            .flowWithLifecycle(lifecycle)
            .map { state -> state.items.isEmpty() }
            .distinctUntilChanged()
            .onEach { isEmpty ->
                if (isEmpty) {
                    binding.stateView.showEmpty()
                } else {
                    binding.stateView.showContent()
                }
            }
            .launchIn(lifecycleScope)

        binding.toolbar.navigationClickListener = NavigateOnClickListener(this, 1)
        binding.stateView.setOnInflateListener(FeedInflateListener(this))
        binding.refreshLayout.setOnRefreshListener(
            RefreshCallback(
                2,
                this
            )
        )
        // Pulling past the end loads the next page; the spinners stop once a load has answered.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        // Only a change of status counts here. Moving to any value other than 300001 or 300005
        // finishes both refresh and load-more. For example, 300001 followed by 300001 does
        // nothing, and 300001 followed by any other code stops both spinners.
        viewModel.uiState.flowWithLifecycle(lifecycle).map { it.status }.distinctUntilChanged()
            .onEach { if (it != 300001 && it != 300005) { binding.refreshLayout.finishRefresh(); binding.refreshLayout.finishLoadMore() } }
            .launchIn(lifecycleScope)
        // Starts the first load after the collectors and listeners above are in place.
        viewModel.getHomeTagFromNetwork()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMakeSuccessEvent(event: ThirdIdHolder) {
        // Passes the event's thirdId to the view model, which updates the matching item; the feed
        // changes only if the resulting items differ.
        viewModel.updateMadeNum(event.thirdId)
    }

    companion object {
        /** Opens the template feed; from a non-activity context in a new task. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HomeFeedActivity::class.java)
            // Android needs this flag to start an activity from a context that is not an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemplateUnlockEvent(event: IdEvent) {
        // Passes the event's eventId to the view model so it can change that template's locked
        // state.
        viewModel.updateTemplateLocked(event.eventId)
    }
}
