package com.dravitro.member.vipmanager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.openrecords.OpenRecordsFragment
import app.refund.ui.RefundConfirmFragment
import com.mkxzg.portrait.gallery.R
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pay.PayFlowManager
import pay.PaySdk
import standin.StandInServer
import java.time.Duration

/** A paid subscription shows in the records tab; its refund is requested there; auto-renew is cancelled on SubInfo. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagementTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting() // what consent starts
    }

    @After
    fun stopServer() { server.stop() }

    /**
     * Polls for up to 15 s of real time, moving the main looper on 100 ms and sleeping 100 ms each
     * round; a timeout returns quietly and leaves the failure to the next assertion.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /**
     * Searches depth first for the first TextView whose text equals the given string exactly, and
     * returns null when none matches, so dialog buttons can be found by their label.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** A weekly VIP order made through the pay engine and paid by the server's test call. */
    private fun paidOrder(): String {
        val manager = Robolectric.buildActivity(VipManagementActivity::class.java).setup().get()
        var done = false
        // The SKU list is fetched in a coroutine tied to the activity; first throws if vip_week_1
        // is not in the list.
        manager.lifecycleScope.launch {
            val week = PayFlowManager.fetchSkuList(false)!!.first { it.id == "vip_week_1" }
            // Both the success and the failure callback end the wait, so the order checks below
            // are what tell the two apart.
            PaySdk.pay(manager, week, { done = true }, { _, _, _ -> done = true })
        }
        waitFor { done }
        // single fails unless exactly one order reached the server.
        val order = server.orderIds().single()
        assertTrue(server.markOrderPaid(order))
        return order
    }

    @Test
    fun recordsRefundAndCancelAutoRenew() {
        val order = paidOrder()

        // cancel auto-renew
        val sub = Robolectric.buildActivity(SubInfoActivity::class.java).setup().get()
        val cancel = sub.findViewById<View>(R.id.cancel_sub)!!
        // The cancel button is only clicked once it has turned enabled.
        waitFor { cancel.isEnabled }
        cancel.performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        // The dialog's confirm button is found by the text of R.string.ok.
        findText(dialog.window!!.decorView, sub.getString(R.string.ok))!!.performClick()
        // Exactly one subscription must exist, and renewalStatus 0 is what the cancel is expected
        // to leave on it.
        waitFor { synchronized(server.state) { server.state.subscriptions.values.single().renewalStatus == 0 } }
        assertEquals(0, synchronized(server.state) { server.state.subscriptions.values.single().renewalStatus })

        // the records tab, reloaded after the payment
        val records = Robolectric.buildActivity(VipManagementActivity::class.java).setup().get()
        val tab = records.supportFragmentManager.fragments.filterIsInstance<OpenRecordsFragment>().first()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // Raw sizes used as measure specs, plus a fixed layout, give the RecyclerView bounds so it
        // binds rows and findViewHolderForAdapterPosition stops returning null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_re_fund)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The refund click adds the confirm fragment to the tab's child fragment manager, not to
        // the activity's.
        val confirm = tab.childFragmentManager.fragments.filterIsInstance<RefundConfirmFragment>().first()
        confirm.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor { synchronized(server.state) { server.state.orders[order]!!.refunded } }
        assertTrue("refund requested on the server", synchronized(server.state) { server.state.orders[order]!!.refunded })
        // Lays the list out again on each call because the row is rebound after the refund; it
        // returns null while there is no holder at position 0.
        val button = { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_re_fund) }
        // The refund button is expected to turn disabled once the refunded record is drawn.
        waitFor { button()?.isEnabled == false }
        assertEquals("the records redraw after the refund", records.getString(R.string.refund_status_success), button()!!.text.toString())
    }

    /** SubInfo's records entry opens SubRecordActivity: the paid record, and its refund request after the confirm. */
    @Test
    fun subRecordListsThePaidRecordAndRequestsItsRefund() {
        val order = paidOrder()
        val sub = Robolectric.buildActivity(SubInfoActivity::class.java).setup().get()
        // The click starts SubRecordActivity, and the page is built from the intent taken out of
        // SubInfo's started-activity queue.
        sub.findViewById<View>(R.id.sub_list)!!.performClick()
        val page = Robolectric.buildActivity(com.tools.pay.ui.SubRecordActivity::class.java, shadowOf(sub).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's order field must show the same id the server created.
        assertEquals(order, row.findViewById<TextView>(R.id.order)!!.text.toString())
        val refund = row.findViewById<TextView>(R.id.refund)!!
        assertTrue("an active, unrefunded record can be refunded", refund.isEnabled)
        refund.performClick()
        findText(ShadowDialog.getLatestDialog()!!.window!!.decorView, page.getString(R.string.ok))!!.performClick()
        waitFor { synchronized(server.state) { server.state.orders[order]!!.refunded } }
        assertTrue("refund requested on the server", synchronized(server.state) { server.state.orders[order]!!.refunded })
    }
}
