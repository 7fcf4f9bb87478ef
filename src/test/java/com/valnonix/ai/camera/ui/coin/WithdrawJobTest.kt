package com.valnonix.ai.camera.ui.coin

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.gallery.MineFragment
import com.mkxzg.portrait.gallery.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.addRevenue
import testsupport.MineTabLogin
import testsupport.MineTabLogin.until
import ui.withdraw.WithdrawTipsFragment

/** Creator centre -> income: the withdraw rule (cash, then a bound WeChat account), the withdrawal, and its record in the detail list. */
@RunWith(RobolectricTestRunner::class)
class WithdrawJobTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() { server = StandInServer.start() }
    /**
     * After each test the server is stopped and PreferenceDelegate's MMKV store is cleared.
     */
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    /**
     * Waits 350 ms of real time, lays the list out so row 0 exists, taps its WeChat withdraw
     * button, then runs the posted work.
     */
    private fun tapWithdraw(w: WithdrawActivity) {
        Thread.sleep(350)
        MineTabLogin.layOut(w.binding.recyclerView)
        w.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.ll_wechat_withdraw)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lays the list out first, then reads the status text of its first row.
     */
    private fun WithdrawDetailActivity.statusText(): String {
        MineTabLogin.layOut(binding.recyclerView)
        return binding.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tv_withdraw_status)!!.text.toString()
    }

    @Test
    fun withdrawNeedsCashAndABoundWechatAccount() {
        val main = MineTabLogin.login(server)
        val user = synchronized(server.state) { server.state.users.values.first { it.phone == "13800138000" } }
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().requireView()
            .findViewById<View>(R.id.iv_creative_center)!!.performClick()
        val centre = Robolectric.buildActivity(CreativeCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        centre.binding.ivWithdraw.performClick()
        val controller = Robolectric.buildActivity(WithdrawActivity::class.java, shadowOf(centre).nextStartedActivity).setup()
        val w = controller.get()

        assertTrue("the income header", until { w.listAdapter.summary != null })
        tapWithdraw(w)
        assertEquals("no cash, no withdrawal", w.getString(R.string.cannot_withdraw_tips), ShadowToast.getTextOfLatestToast())

        // Credits the user 520 in cash on the server, and the page only sees it after a reload.
        synchronized(server.state) { addRevenue(server.state, user, 3, 520, "Sunset unlocked") }
        // Resuming the page reloads the income, which must then show cash 520 and one header row.
        controller.pause().resume()
        assertTrue("income shown after resume", until { w.listAdapter.summary?.cash == 520 && w.headerAdapter.itemCount == 1 })
        tapWithdraw(w)
        // A condition that never holds simply waits out the period, which gives any withdraw
        // request time to reach the server.
        until(2) { false }
        assertTrue("no WeChat account bound: nothing is withdrawn", synchronized(server.state) { server.state.withdrawals.isEmpty() })

        // The WeChat sign-in answers with a code (no WeChat app here): the app binds that account.
        w.viewModel.withdrawWithCode(server.issueWechatCode("oid-1", "Wei")) { w.viewModel.loadAuthInfo() }
        assertTrue("bound", until { w.listAdapter.summary?.canWechatWithdraw == true })
        tapWithdraw(w)
        // The whole 520 is withdrawn, which leaves the user's cash at 0.
        assertTrue("withdrawn", until { synchronized(server.state) { server.state.withdrawals.size == 1 && user.cash == 0 } })
        assertTrue("the tips dialog", until { w.supportFragmentManager.fragments.any { it is WithdrawTipsFragment } })

        // The toolbar's right view opens the detail list.
        w.binding.toolbar.layout.rightView.performClick()
        val detail = Robolectric.buildActivity(WithdrawDetailActivity::class.java, shadowOf(w).nextStartedActivity).setup().get()
        assertTrue("the withdrawal is listed", until { detail.listAdapter.itemCount == 1 })
        assertEquals("a fresh withdrawal", w.getString(R.string.withdrawing), detail.statusText())

        // With the duration at 0, the reopened list is expected to show the withdrawal as
        // finished.
        synchronized(server.state) { server.state.withdrawDurationMs = 0 }
        // A new page built from the same intent loads the record again under the new duration.
        val done = Robolectric.buildActivity(WithdrawDetailActivity::class.java, detail.intent).setup().get()
        // The finished status is the withdraw string followed by the success string.
        assertTrue("a finished withdrawal", until { done.listAdapter.itemCount == 1 && done.statusText() == w.getString(R.string.withdraw) + w.getString(R.string.success) })

        // With 19 earlier withdrawals page 1 is full; a pull-down replaces the list and ends.
        synchronized(server.state) { repeat(19) { server.state.withdrawals.add(standin.WithdrawRec(it + 2L, user.bizId, 100, "oid-1", 1_000L + it).apply { status = 0 }) } }
        val refresh = done.binding.smartRefreshLayout
        refresh.autoRefresh()
        assertTrue("the pull-down starts", until { refresh.state != RefreshState.None })
        assertTrue("the refresh ends", until { refresh.state == RefreshState.None })
        // 20 rows rather than 21 shows that page 1 replaced the single old row instead of being
        // appended to it.
        assertEquals("page 1 replaces the list", 20, done.listAdapter.itemCount)
    }
}
