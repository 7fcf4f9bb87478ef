/*
 * Shows a screen with a toolbar, a pull-to-refresh layout and a list that stacks three adapters
 * through one ConcatAdapter. onCreate inflates the layout, wires the toolbar, retry and refresh
 * listeners, attaches the adapter, and then collects two view model flows, each paired with a
 * collector that holds this activity. onResume launches one more coroutine on the same scope, so
 * that work runs again each time the screen comes back to the foreground. Launcher is the entry
 * point for opening the screen from another activity.
 */
package com.valnonix.ai.camera.ui.coin

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.account.ImmersionBarHelper
import app.binding2.ToolbarRecyclerBinding
import app.context.AppContextHolder
import app.context.RenewActivity
import app.ui4.DebugFlags
import app.dispatch.ActivityEventListener
import app.flow.CombinedFlow
import app.income.IncomeViewModel
import app.log.AppLog
import app.ui3.BaseActivity
import app.util3.FlowUtils
import app.withdraw.ui.AccountLoader
import app.withdraw.ui.FinishOnClickListener
import app.withdraw.ui.LoadLauncher
import app.withdraw.ui.NavigateOnClickListener
import app.withdraw.ui.UserInfoCollector
import app.withdraw.ui.WithdrawListCollector
import com.mkxzg.portrait.gallery.R
import coroutine.CoroutineBuilders
import income.ui.IncomeHeaderAdapter
import income.ui.IncomeItemBinder
import income.ui.LoadingStateAdapter

class WithdrawActivity : RenewActivity() {

    /**
     * The layout is inflated without a parent, so the root view is attached only by setContentView
     * in onCreate.
     */
    val binding by lazy {
        ToolbarRecyclerBinding.bind(layoutInflater.inflate(R.layout.activity_income, null, false))
    }

    val viewModel by viewModels<IncomeViewModel>()

    val headerAdapter = IncomeItemBinder()
    /**
     * Lazy so that viewModel, itself resolved lazily by viewModels, is not read while the activity
     * is still being constructed and is not yet attached.
     */
    val listAdapter by lazy {
        IncomeHeaderAdapter(this, viewModel)
    }
    val sectionAdapter by lazy {
        LoadingStateAdapter()
    }
    private val concatAdapter by lazy {
        // Rows appear in argument order: all of listAdapter's items first, then headerAdapter's,
        // then sectionAdapter's; reordering the arguments reorders the screen.
        ConcatAdapter(listAdapter, headerAdapter, sectionAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, keyboardEnable = true)

        binding.toolbar.setStartListener(FinishOnClickListener(this, 0))
        binding.toolbar.setEndListener(NavigateOnClickListener(this, 0))
        // This first touch of sectionAdapter creates it, before concatAdapter is built.
        sectionAdapter.setLoadRetry(LoadLauncher(this))

        binding.refreshLayout.setOnRefreshListener(ActivityEventListener(1, this))
        // Reading concatAdapter here creates it, and with it listAdapter, so the view model is
        // first resolved at this point.
        binding.recyclerView.adapter = concatAdapter

        // Collect both view model flows on the activity's scope
        FlowUtils.launchIn(CombinedFlow(UserInfoCollector(this, null), viewModel.authStateFlow), AppContextHolder.scope(this))
        FlowUtils.launchIn(CombinedFlow(WithdrawListCollector(this, null), viewModel.feedStateFlow), AppContextHolder.scope(this))
    }

    override fun onResume() {
        // Runs on every resume, not only the first, so the launched work repeats each time the
        // user returns to this screen.
        super.onResume()
        // Launch with the default context and start mode
        CoroutineBuilders.launch(AppContextHolder.scope(this), null, 0, AccountLoader(this, null), 3)
    }

    object Launcher {
        /**
         * A null context opens nothing; it is logged only when DebugFlags is enabled and is
         * otherwise dropped silently. No extras are put on the intent.
         */
        fun start(context: BaseActivity?) {
            if (context == null) {
                if (DebugFlags.isEnabled()) {
                    AppLog.logger.log("[REFACE_TAG] start activity failed, context is null")
                }
            } else {
                context.startActivity(Intent(context, WithdrawActivity::class.java))
            }
        }
    }
}
