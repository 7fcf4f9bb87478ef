/*
 * Logs in, adds one diamond record to the user, and runs the diamond purchase page against the
 * server's recharge SKUs. rows lays a RecyclerView out tall enough to hold every row and pairs
 * each child's Epoxy model with its view, so rows can be found by model type. The test checks that
 * every row draws, picks the second Alipay pack, places an order that stays unpaid and opens the
 * history. It then marks the order paid on the server, sees the balance row redraw after a pause
 * and resume, and taps WeChat to check that the ticks swap.
 */
package com.valnonix.ai.camera.ui.diamond.purchase

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.purchase2.PDItemPayModel
import app.purchase2.PDItemPurchaseOptionModel
import app.purchase2.PurchaseDiamondPayModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.diamond.history.PurchaseHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.addDiamondRecord
import testsupport.MineTabLogin
import testsupport.MineTabLogin.until

/** The diamond page lists the pay API's recharge SKUs; buying one makes an order that billing leaves unpaid; the history lists the records. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDiamondJobTest {
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() { server = StandInServer.start() }
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    private fun RecyclerView.rows(): List<Pair<Any, android.view.View>> {
        // A 1080 by 4000 layout gives every row a view, so the pairs cover the whole list and not
        // only what fits on a screen.
        MineTabLogin.layOut(this, 1080, 4000)
        return (0 until childCount).map { (getChildViewHolder(getChildAt(it)) as EpoxyViewHolder).model to getChildAt(it) }
    }

    @Test
    fun rechargeSkusAreShownAndAPurchaseStaysUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        // The Alipay package is installed on the shadow package manager before the page is opened.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"; applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        val main = MineTabLogin.login(server)
        // A record of -10 for Unlock gives the history page one entry to list; the user's diamond
        // count is still read as 0 further down.
        val user = synchronized(server.state) { server.state.users.values.first { it.phone == "13800138000" }.also { addDiamondRecord(server.state, it, "Unlock", -10) } }
        PurchaseDiamondActivity.start(main)
        val controller = Robolectric.buildActivity(PurchaseDiamondActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val page = controller.get()
        assertTrue("SKUs loaded", until { page.viewModel.state.value.state == 300002 })
        // a short screen scrolled to the end and back draws every row (each layout its own view type)
        val list = page.binding.recyclerView
        // The first and last positions are each visited twice on a layout 300 pixels tall; the
        // union of drawn adapter positions must equal every position, so each row's view type is
        // bound at least once.
        val drawn = listOf(0, list.adapter!!.itemCount - 1, 0, list.adapter!!.itemCount - 1).flatMap { i ->
            list.scrollToPosition(i); MineTabLogin.layOut(list, 1080, 300); (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) } }
        assertEquals((0 until list.adapter!!.itemCount).toSet(), drawn.toSet())
        // Only SKUs with pay channel 1 are compared with the option rows, in the same order.
        val alipaySkus = synchronized(server.state) { server.state.rechargeSkus.filter { it.payChannel == 1 } }
        val options = page.binding.recyclerView.rows().filter { it.first is PDItemPurchaseOptionModel }
        assertEquals("one row per Alipay SKU", alipaySkus.size, options.size)
        assertEquals("the first pack on the left", 0, options[0].second.left)
        // All pay rows share one top edge, so the set of their tops has a single element.
        assertEquals("Alipay and WeChat share a row", 1, page.binding.recyclerView.rows().filter { it.first is PDItemPayModel }.map { it.second.top }.toSet().size)

        options[1].second.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the second option row selects the second Alipay SKU, and exactly one item in the
        // state is selected.
        assertEquals(alipaySkus[1].id, page.viewModel.state.value.alipayList.single { it.isSelect }.sku.id)
        val marks = page.binding.recyclerView.rows().filter { it.first is PDItemPurchaseOptionModel }
            .map { it.second.findViewById<TextView>(R.id.tv_price_offer)!!.currentTextColor == Color.WHITE }
        // Only the picked pack's price text is white; with three SKUs, for example, the expected
        // list is false, true, false.
        assertEquals("the mark moves to the picked pack", alipaySkus.indices.map { it == 1 }, marks)

        page.binding.recyclerView.rows().first { it.first is PurchaseDiamondPayModel }.second.performClick()
        // Tapping the pay row makes one order on the server; billing then reports failure, the
        // order stays unpaid and the user's diamonds stay 0.
        assertTrue("an order on the server", until { server.orderIds().size == 1 })
        assertTrue("billing answers unpaid", until { page.viewModel.state.value.isFailure() })
        assertFalse(server.isOrderPaid(server.orderIds().single()))
        assertEquals(0, synchronized(server.state) { user.diamond })

        page.binding.rightText.performClick()
        val history = Robolectric.buildActivity(PurchaseHistoryActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue("the diamond record", until { history.binding.value.recyclerView.adapter?.itemCount == 1 })

        // paid after all (the server's test call): back on the page, the balance row shows the new balance
        assertTrue(server.markOrderPaid(server.orderIds().single()))
        // Pausing and resuming the page is what brings it back after the server marks the order
        // paid; the user's new diamond count must be above 0 and match the balance row's text.
        controller.pause().resume()
        val paid = synchronized(server.state) { user.diamond }
        assertTrue(paid > 0)
        val balance = { page.binding.recyclerView.rows().first { it.first is app.purchase2.PDItemBalanceModel }.second.findViewById<android.widget.TextView>(com.mkxzg.portrait.gallery.R.id.tv_diamond_number)?.text.toString() }
        assertTrue("the balance row redraws", until { balance() == paid.toString() })

        // WeChat tapped: its tick shows and Alipay's goes
        page.binding.recyclerView.rows().first { (it.first as? PDItemPayModel)?.uiState?.payType == 0 }.second.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ticks = page.binding.recyclerView.rows().filter { it.first is PDItemPayModel }
            .associate { (it.first as PDItemPayModel).uiState.id to it.second.findViewById<CheckBox>(R.id.cb_pay)!!.isChecked }
        assertEquals(mapOf("alipay" to false, "wechat" to true), ticks)
    }
}
