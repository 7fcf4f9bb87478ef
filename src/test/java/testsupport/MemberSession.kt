/*
 * A helper shared by tests that reach a member tab through the app's own UI against a
 * StandInServer. idle advances the main looper by a fixed time, until polls a condition while
 * idling, and openTab chains the whole path and returns the MainActivity. The member purchase runs
 * on the activity's lifecycleScope because the pay calls suspend, and the test then has the server
 * mark the order paid. Each until call fails its assertion after 15 s.
 */
package testsupport

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.login.LoginDialogFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pay.PayFlowManager
import pay.PayManager
import pay.PaySdk
import standin.StandInServer
import java.time.Duration

/**
 * How a user reaches a member tab: consent on the splash, the main screen, a tap on the gated tab,
 * the SMS login the gate asks for (with the code the stand-in server issued), a membership bought
 * through the pay engine and marked paid by the server's test call, and the tab tapped again.
 */
object MemberSession {
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * cond is checked once more after the loop, so a condition that became true right at the
     * deadline still counts.
     */
    fun until(seconds: Long = 15, cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!cond() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(100) }
        return cond()
    }

    /** Logged in (SMS) and, when [member], a paid member; returns the main screen showing [tab]. */
    fun openTab(server: StandInServer, tab: Int, member: Boolean = true, phone: String = "13900139000"): MainActivity {
        com.valnonix.ai.camera.ui.splash.agreeConsentOnSplash()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(300)
        // For a guest, the gated tab shows the login dialog instead of switching.
        main.tabViews[tab].performClick()
        idle(300)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().first { it.isAdded }
        val root = dialog.requireView()
        root.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        assertTrue("SMS code sent", until { server.lastSmsCode(phone) != null })
        root.findViewById<EditText>(R.id.et_ver_code)!!.setText(server.lastSmsCode(phone)!!)
        // Login goes ahead only with the agreement box ticked.
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        assertTrue("logged in", until { !dialog.isAdded })
        if (member) {
            // done is set by either the success or the failure callback, so "order made" only
            // means the pay call answered. Payment comes from the server below.
            var done = false
            main.lifecycleScope.launch {
                val sku = PayFlowManager.fetchSkuList(false)!!.first { it.id == "vip_week_1" }
                PaySdk.pay(main, sku, { done = true }, { _, _, _ -> done = true })
            }
            assertTrue("order made", until { done })
            // The newest order is taken to be the one just made.
            assertTrue(server.markOrderPaid(server.orderIds().last()))
            // what the pay flow runs once an order is paid (RenewRequestCoroutine): the app's user refreshes
            main.lifecycleScope.launch { PayFlowManager.fetchUserInfo(); app.context.WeChatAuthHelper.configBean.updateUserInfo?.invoke() }
            // Both the pay module's status and the stored user must show VIP before the tab is
            // tapped again.
            assertTrue("member now", until { PayManager.getVipStatus() && app.core.AppPreferences.userInfo.isVip == 1 })
            main.tabViews[tab].performClick()
            idle(300)
        }
        // nextStartedActivity removes the intent it returns, so this loop empties the queue of
        // started activities.
        while (shadowOf(main).nextStartedActivity != null) { } // the member page the gate opened before paying
        // A guest on a gated tab stays on the current page, so only tab 3 or a member's tab is
        // checked.
        if (member || tab == 3) assertEquals("the tab opens", tab, main.mBinding.homeViewpager.currentItem)
        return main
    }
}
