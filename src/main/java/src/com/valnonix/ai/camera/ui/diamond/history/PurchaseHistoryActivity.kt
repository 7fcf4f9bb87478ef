package com.valnonix.ai.camera.ui.diamond.history

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.StatefulListBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.purchasehistory.PurchaseHistoryViewModel
import app.account.ImmersionBarHelper

class PurchaseHistoryActivity : BaseActivity() {
    /**
     * The layout is inflated without a parent, so its root layout params are only applied once
     * setContentView attaches it.
     */
    private val binding by lazy { StatefulListBinding.bind(layoutInflater.inflate(R.layout.activity_purchase_history, null, false)) }
    private val viewModel by viewModels<PurchaseHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        ImmersionBarHelper.initStatusBarDefault(this, true)

        // flowWithLifecycle stops collection below STARTED, and distinctUntilChanged skips
        // resubmitting an identical state after each restart.
        viewModel.uiStateFlow
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { state -> binding.listLayout.submit(state.records) }
            .launchIn(lifecycleScope)
        // Reacts only when the reload action of the state changes
        viewModel.uiStateFlow
            .flowWithLifecycle(lifecycle)
            .map { it.reloadAction }
            .distinctUntilChanged()
            .onEach { reloadAction -> if (reloadAction != null) viewModel.load() }
            .launchIn(lifecycleScope)
        binding.toolbar.onBackClick = { finish() }
        // Initial load; later reloads come only through the reload action observer above.
        viewModel.load()
    }
}
