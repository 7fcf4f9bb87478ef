/*
 * Shows a screen with a toolbar, a state view, a refresh layout and a single-adapter vertical
 * list. onCreate wires the toolbar, state view and refresh listeners, each given this activity,
 * then launches one load coroutine and starts collecting viewModel.stateFlow on the activity's
 * scope. The load is started only from onCreate, so unlike WithdrawActivity nothing reloads when
 * the screen resumes.
 */
package com.valnonix.ai.camera.ui.coin

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ImmersionBarHelper
import app.binding2.RefreshListBinding
import app.context.AppContextHolder
import app.context.RenewActivity
import app.flow.CombinedFlow
import app.income.IncomeViewModel2
import app.util3.FlowUtils
import app.withdraw.ui.CloseOnClickListener
import app.withdraw.ui.RetryStateListener
import app.withdraw.ui.WithdrawDetailCollector
import app.withdraw.ui.WithdrawDetailListener
import app.withdraw.ui.WithdrawLoadLambda
import app.withdraw.ui.WithdrawTabsListener
import com.mkxzg.portrait.gallery.R
import coroutine.CoroutineBuilders
import income.ui.WithdrawDetailBinder

class WithdrawDetailActivity : RenewActivity() {

    val binding by lazy {
        RefreshListBinding.bind(layoutInflater.inflate(R.layout.activity_withdraw_detail, null, false))
    }

    val viewModel by viewModels<IncomeViewModel2>()
    /**
     * Created eagerly, because its constructor takes neither the activity nor the view model.
     */
    val listAdapter = WithdrawDetailBinder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, keyboardEnable = true)

        binding.toolbar.setStartListener(CloseOnClickListener(this))
        binding.stateView.setOnInflateListener(RetryStateListener(this))
        // Refresh and load-more go to two separate listener objects, both of which hold this
        // activity.
        binding.smartRefreshLayout.apply {
            // Pull to refresh reloads page 1; load-more fetches the next page.
            setOnRefreshListener(WithdrawTabsListener(this@WithdrawDetailActivity))
            setOnLoadMoreListener(WithdrawDetailListener(this@WithdrawDetailActivity))
        }
        binding.recyclerView.apply {
            adapter = listAdapter
            // With the default LinearLayoutManager constructor the list scrolls vertically and is
            // not reversed.
            layoutManager = LinearLayoutManager(this@WithdrawDetailActivity)
        }

        // Launch with the default context and start mode
        CoroutineBuilders.launch(AppContextHolder.scope(this), null, 0, WithdrawLoadLambda(this, null), 3)
        // Started after the load is launched and once per onCreate, so a recreated activity starts
        // a new collection of the same flow.
        FlowUtils.launchIn(CombinedFlow(WithdrawDetailCollector(this, null), viewModel.stateFlow), AppContextHolder.scope(this))
    }
}
