/*
 * Screen for purchase history, built on a stateful list layout. onCreate sets the content view and
 * styles the status bar, then starts two lifecycle-bound collectors on the view model's UI state
 * flow. The first passes each distinct state to PurchaseHistoryStateCollector. The second wraps
 * the flow in BoxedIntFlow and gives each distinct value to PurchaseHistoryEventHandler. Last, a
 * coroutine runs the loader against the same view model.
 */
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
import app.purchasehistory.BoxedIntFlow
import app.purchasehistory.PurchaseHistoryEventHandler
import app.purchasehistory.PurchaseHistoryLoader
import app.purchasehistory.PurchaseHistoryStateCollector
import kotlinx.coroutines.launch
import app.account.ImmersionBarHelper

class PurchaseHistoryActivity : BaseActivity() {
    /**
     * Inflated without a parent on first access, which is the setContentView call in onCreate.
     */
    val binding: Lazy<StatefulListBinding> = lazy { StatefulListBinding.bind(layoutInflater.inflate(R.layout.activity_purchase_history, null, false)) }
    private val viewModel by viewModels<PurchaseHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.rootLayout)

        ImmersionBarHelper.initStatusBarDefault(this, true)

        // flowWithLifecycle collects only while the lifecycle is at least STARTED.
        // distinctUntilChanged skips a state equal to the previous one.
        viewModel.uiStateFlow
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { state -> PurchaseHistoryStateCollector(this).invoke(state) }
            .launchIn(lifecycleScope)
        // Reacts only when the state code changes: the state view shows the matching page.
        BoxedIntFlow(viewModel.uiStateFlow
            .flowWithLifecycle(lifecycle))
            .distinctUntilChanged()
            .onEach { event -> PurchaseHistoryEventHandler(event, this).invoke() }
            .launchIn(lifecycleScope)
        binding.value.toolbar.onBackClick = { finish() }
        // Loads the purchase records once; the collectors above show them.
        lifecycleScope.launch { PurchaseHistoryLoader(viewModel).load() }
    }
}
