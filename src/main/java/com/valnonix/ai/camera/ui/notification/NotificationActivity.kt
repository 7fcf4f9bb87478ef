/*
 * Screen that shows a paged, pull-to-refresh list backed by PageViewModel. onCreate sets the
 * content view, then collects the view model's state flow while the activity is at least STARTED.
 * Each distinct state is passed to NotificationStateObserver. After that it wires the toolbar,
 * refresh and load-more listeners and requests page 1.
 */
package com.valnonix.ai.camera.ui.notification

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.ListPageBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.notification.ActivityFinishListener
import app.notification.NextPageLoader
import app.notification.NotificationStateObserver
import app.notification.PageViewModel
import refresh.RefreshListener
import app.account.ImmersionBarHelper

class NotificationActivity : BaseActivity() {

    val viewModel by viewModels<PageViewModel>()
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView.
     */
    val binding by lazy { ListPageBinding.bind(layoutInflater.inflate(R.layout.activity_notification, null, false)) }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ImmersionBarHelper.initStatusBarDefault(this, true)

        // 初始化列表
        viewModel.stateFlow
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach(NotificationStateObserver(this)::invoke)
            .launchIn(lifecycleScope)

        binding.toolbar.setToolbarOnClick(ActivityFinishListener(this))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        // Load-more runs in viewModelScope rather than lifecycleScope, so a page request that has
        // already started keeps running while the view model survives the activity.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.viewModelScope.launch { NextPageLoader(viewModel).load() } }
        // Page 1 is requested on every onCreate, including after a configuration change when the
        // view model already holds state.
        viewModel.viewModelScope.launch { viewModel.loadPage(1) }

    }

}
