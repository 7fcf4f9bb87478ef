/*
 * Checks the welfare wallet reached from the diamond page. The test logs in, then seeds a friend
 * user invited by the logged-in user and an income of 300 credited for that friend. It opens the
 * diamond page, taps the earn tile, and confirms the dialog that follows. The wallet page must
 * then show one invitee, one invitee row and an income beginning with 3.
 */
package com.valnonix.ai.camera.ui.wallet

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.earn.DiamondEarnCrashDialog
import app.purchase2.PDItemEarnCrashModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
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
import standin.StandInServer
import standin.UserRec
import standin.addRevenue
import testsupport.MineTabLogin
import testsupport.MineTabLogin.until

/** The diamond page's earn tile -> the welfare wallet: invitees, their count and the invite income from the server. */
@RunWith(RobolectricTestRunner::class)
class WelfareWalletJobTest {
    /**
     * Rule from the test support code, applied to each test here.
     */
    @get:Rule val freshProcess = testsupport.FreshProcess()
    private lateinit var server: StandInServer

    @Before fun start() { server = StandInServer.start() }
    /**
     * Clears the stored preferences, so the login does not carry over into the next test.
     */
    @After fun stop() { server.stop(); app.debug.PreferenceDelegate.mmkv.clearAll() }

    @Test
    fun walletShowsTheInviteesAndTheirIncome() {
        // Logs in through the Mine tab and returns the main activity.
        val main = MineTabLogin.login(server)
        synchronized(server.state) {
            val s = server.state
            val user = s.users.values.first { it.phone == "13800138000" }
            // The new id is one above the largest existing user key, so it cannot clash with an
            // existing user. Setting invitedBy links the friend to the logged-in user.
            val friend = UserRec(s.users.keys.max() + 1, 4242, System.currentTimeMillis()).apply { nickname = "Friend"; invitedBy = user.bizId }
            s.users[friend.bizId] = friend
            // Records an income of 300 for the user, tied to the friend as the invitee.
            addRevenue(s, user, 1, 300, "Friend signed up", invitee = friend)
        }
        PurchaseDiamondActivity.start(main)
        val page = Robolectric.buildActivity(PurchaseDiamondActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The list is only filled once the view model's state reads 300002.
        assertTrue(until { page.viewModel.state.value.state == 300002 })
        val list: RecyclerView = page.binding.recyclerView
        // A tall layout of 4000 px keeps the earn tile among the laid-out children.
        MineTabLogin.layOut(list, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (list.getChildViewHolder(it) as EpoxyViewHolder).model is PDItemEarnCrashModel }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one earn dialog must be attached; more or fewer fails the test.
        val earn = page.supportFragmentManager.fragments.filterIsInstance<DiamondEarnCrashDialog>().single()
        (earn.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The wallet page is built from the intent the diamond page started after the confirm tap.
        val wallet = Robolectric.buildActivity(WelfareWalletActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue("invitee count", until { wallet.findViewById<TextView>(R.id.tv_invitee_count)!!.text.toString() == "1" })
        assertTrue("invitee rows", until { wallet.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount == 1 })
        // Only the first character is checked, so how the 300 is formatted after it does not
        // matter.
        assertTrue("invite income", until { wallet.findViewById<TextView>(R.id.tv_invitee_cash)!!.text.toString().startsWith("3") })
        assertEquals(1, wallet.getViewModel().inviteeState.value.inviteeList.size)
    }
}
