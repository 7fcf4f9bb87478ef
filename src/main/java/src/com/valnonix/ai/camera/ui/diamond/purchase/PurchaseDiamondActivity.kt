/*
 * Screen for buying diamonds. It shows a two-column grid, a loading dialog, and back and history
 * buttons. The Launcher companion starts it from any context. onCreate sets the layout and list,
 * collects the view model's UI state while started, wires the buttons, then calls loadSkusAction.
 * onResume calls observePurchaseAction each time the screen returns to the foreground.
 */
package com.valnonix.ai.camera.ui.diamond.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.TitleListBinding
import app.ui4.DebugFlags
import pay.LoadingDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.log.AppLog
import app.purchase.CloseClickListener
import app.purchase.HistoryClickListener
import app.purchase.PurchaseViewModel
import app.purchase.handlePayResult
import app.account.ImmersionBarHelper

class PurchaseDiamondActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context?) {
            // A null context ends the call without starting anything; the failure is logged only
            // when DebugFlags is enabled.
            if (context == null) {
                if (DebugFlags.isEnabled()) {
                    AppLog.d("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }
            val intent = Intent(context, PurchaseDiamondActivity::class.java)
            // A context that is not an Activity, such as the application context, has no task to
            // join, so starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    val binding by lazy { TitleListBinding.bind(layoutInflater.inflate(R.layout.activity_purchase_diamond, null, false)) }
    val viewModel by viewModels<PurchaseViewModel>()

    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        ImmersionBarHelper.initStatusBarDefault(this, true)

        binding.recyclerView.let {
            // Removing the item animator drops change animations, so rebound rows redraw in place.
            it.itemAnimator = null
            it.layoutManager = GridLayoutManager(this, 2)
        }

        viewModel.uiStateFlow
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { state ->
                if (state.isLoading) loadingDialog?.show() else loadingDialog?.dismiss()
                // Renders the page for this state (rows, pay result toast).
                handlePayResult(state)
            }
            .launchIn(lifecycleScope)

        binding.run {
            // Each listener receives its own view and this activity.
            backBtn.setOnClickListener(CloseClickListener(backBtn, this@PurchaseDiamondActivity))
            rightText.setOnClickListener(HistoryClickListener(rightText, this@PurchaseDiamondActivity))
        }

        viewModel.loadSkusAction()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so it is called again after the user comes
        // back from another screen.
        viewModel.observePurchaseAction()
    }
}
