/*
 * Sets up the wallet screen and fills it from three sources on WalletViewModel. Two LiveData
 * streams carry the award config and the user info, and the inviteeState flow drives the invitee
 * list and the refresh layout's load-more footer. Once the observers are attached, three jobs are
 * launched in lifecycleScope to load the data. Loading more is started by RefreshClickListener,
 * since pull-to-refresh is turned off.
 */
package com.valnonix.ai.camera.ui.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ImmersionBarHelper
import app.binding2.WelfareWalletBinding
import app.context.RenewActivity
import app.openrecords.RecordsClickListener
import app.ui4.divideToString
import app.ui4.formatPercent
import community.RefreshClickListener
import kotlinx.coroutines.launch
import wallet.InviteeAdapter
import wallet.InviteeDetailUiState
import wallet.InviteeRevenueDetailJob
import wallet.SummaryLoadJob
import wallet.UserInfoLoadJob
import wallet.WalletClickListener
import wallet.WalletViewModel

/**
 * The welfare wallet: what inviting friends has earned (invite cash, invitee count and visits, the
 * award per invitee) and the paged list of invitees with their revenue. Opened from the home page
 * and the mine page.
 */
class WelfareWalletActivity : RenewActivity() {

    private val binding by lazy { WelfareWalletBinding.inflate(layoutInflater, null, false) }

    /**
     * The getter gets a different JVM name so it does not clash with the public getViewModel
     * below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<WalletViewModel>()

    private val inviteeAdapter = InviteeAdapter()

    fun getViewModel(): WalletViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)

        binding.ivBack.setOnClickListener(WalletClickListener(0, this))
        binding.tvRule.setOnClickListener(RecordsClickListener(1, this))
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnLoadMoreListener(RefreshClickListener(1, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = inviteeAdapter

        // A null config counts both awards as 0.
        viewModel.summaryLiveData.observe(this) { config ->
            // The award of one invitee: registering plus paying.
            binding.tvInviteAward.text =
                divideToString((config?.inviteSignSuccessAward ?: 0) + (config?.invitePaySuccessAward ?: 0))
        }
        // A null user shows the formatted value of 0.
        viewModel.userInfoLiveData.observe(this) { user ->
            binding.tvInviteeCash.text = formatPercent(user?.inviteeCashAmount ?: 0)
        }
        // Collected for as long as the activity's lifecycleScope lives, so every new state
        // re-renders the counts and the list.
        lifecycleScope.launch {
            viewModel.inviteeState.collect { render(it) }
        }

        // Each load runs in its own coroutine, so the three requests do not wait on one another.
        lifecycleScope.launch { SummaryLoadJob(viewModel)() }
        lifecycleScope.launch { UserInfoLoadJob(viewModel)() }
        lifecycleScope.launch { InviteeRevenueDetailJob(viewModel, 1)() }
    }

    private fun render(state: InviteeDetailUiState) {
        // The counts update on every state, whatever its code.
        binding.tvInviteeCount.text = state.inviteeCount.toString()
        binding.tvInviteeUv.text = state.inviteeUv.toString()
        val refresh = binding.smartRefreshLayout
        when (state.state) {
            // first page loaded, more appended
            300002, 300007 -> {
                // The state carries the whole list; null entries are dropped before it goes to the
                // adapter.
                inviteeAdapter.setItems(state.inviteeList.filterNotNull())
                refresh.finishLoadMore()
            }
            // last page reached
            300009 -> {
                inviteeAdapter.setItems(state.inviteeList.filterNotNull())
                refresh.finishLoadMoreWithNoMoreData()
            }
            // a further page failed
            300008 -> refresh.finishLoadMore(false)
            else -> {}
        }
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, WelfareWalletActivity::class.java)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
