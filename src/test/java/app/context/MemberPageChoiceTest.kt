/*
 * Robolectric tests of the membership entry points, run against the StandInServer started for each
 * test. They cover the choice between the member page and the bottom sheet, renewing by account
 * and password, and the WeChat bind step before paying on a changed channel. Each test drives real
 * activities, then checks fragments, toasts, view models or recorded orders.
 */
package app.context

import android.os.Looper
import app.member.ui.MemberDialogFragment
import app.settings.FullScreenSettings
import com.dravitro.member.page.MemberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** Full member page or bottom sheet, and the SKU list both are fed with (customBusinessType > 100). */
@RunWith(RobolectricTestRunner::class)
class MemberPageChoiceTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // A new server is started for every test and stopped after it.
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting() // what consent starts
    }

    @After
    fun stopServer() { server.stop() }

    /**
     * Polls for up to 15 s. Each round runs 100 ms of main-looper work and sleeps 100 ms of real
     * time, so background threads can progress. On timeout it simply returns, and the next
     * assertion reports the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun fullPageOrBottomSheetFedWithMemberSkusOnly() {
        FullScreenSettings.openFullScreen = true
        val host = Robolectric.buildActivity(RenewActivity::class.java).setup().get()
        RenewActivity.checkLoginAndOpen(host, "t", "page_home")
        assertEquals(MemberActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Added under server.state's lock before the sheet asks for its list, so the final SKU
        // check covers it.
        synchronized(server.state) { server.state.skus.add(standin.SkuRec("coin_pack", 1, 0, 0, "x", "x", 100, 100, 0, 100)) }
        FullScreenSettings.openFullScreen = false
        RenewActivity.checkLoginAndOpen(host, "t", "page_home")
        // With openFullScreen false, no activity starts; the sheet is added to the host's
        // fragments later, hence the wait.
        assertNull("no page start for the sheet", shadowOf(host).nextStartedActivity)
        waitFor { host.supportFragmentManager.fragments.any { it is MemberDialogFragment } }
        assertNotNull(host.supportFragmentManager.fragments.firstOrNull { it is MemberDialogFragment })

        // Closed and opened again, the sheet shows once, with the list loaded anew.
        host.supportFragmentManager.fragments.filterIsInstance<MemberDialogFragment>().single().dismiss()
        // Runs the pending dismissal, so the old sheet is gone before the next open.
        shadowOf(Looper.getMainLooper()).idle()
        // The activity-scoped PaymentViewModel; the SKU check below fetches the same instance.
        val model = androidx.lifecycle.ViewModelProvider(host)[PaymentViewModel::class.java]
        RenewActivity.checkLoginAndOpen(host, "t", "page_home")
        // Waits for loading to end, then 500 ms more, so a second sheet would already have been
        // added.
        waitFor { model.loadingLiveData.value == false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("one sheet", 1, host.supportFragmentManager.fragments.count { it is MemberDialogFragment })

        val skus = androidx.lifecycle.ViewModelProvider(host)[PaymentViewModel::class.java].skuLiveData.value!!
        assertEquals(8, skus.size)
        assertTrue(skus.all { it.second.customBusinessType > 100 })
    }

    /**
     * Starts MemberActivity directly with page_from "page_home" and report_func_prefix "t", the
     * values the first test hands to checkLoginAndOpen.
     */
    private fun memberPage(): MemberActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(app, MemberActivity::class.java).putExtra("page_from", "page_home").putExtra("report_func_prefix", "t")
        return Robolectric.buildActivity(MemberActivity::class.java, intent).setup().get()
    }

    /** RenewMemberDialog from the page's "bought before": the agreement tick is required; a wrong password fails; the right one renews and closes the page. */
    @Test
    fun renewByAccountAndPassword() {
        // Registers the one account the renew dialog may accept.
        server.addAuditAccount("review01", "pw-123")
        val page = memberPage()
        fun open(pwd: String, tick: Boolean): RenewMemberDialog {
            // Sleeps 350 ms of real time before each open, longer than the 300 ms click windows of
            // the listeners in this code.
            Thread.sleep(350)
            page.findViewById<android.view.View>(com.mkxzg.portrait.gallery.R.id.tv_re_buy)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Dismissed dialogs may still be listed, so only an added one is taken.
            val d = page.supportFragmentManager.fragments.filterIsInstance<RenewMemberDialog>().first { it.isAdded }
            d.binding.account.setText("review01")
            d.binding.pwd.setText(pwd)
            assertEquals("the password is hidden", android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, d.binding.pwd.inputType)
            if (tick) d.binding.userSelect.performClick()
            d.binding.confirm.performClick()
            return d
        }
        val untick = open("pw-123", false)
        // Unticked, the expected result is only the renew_member_tip toast.
        assertEquals(page.getString(com.mkxzg.portrait.gallery.R.string.renew_member_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        untick.dismiss()
        val wrong = open("nope", true)
        // A wrong password is expected to close the dialog while the page stays open.
        waitFor { !wrong.isAdded }
        assertTrue(!wrong.isAdded && !page.isFinishing)
        open("pw-123", true)
        // The right password is expected to finish the page and show renew_member_success.
        waitFor { page.isFinishing }
        assertEquals(page.getString(com.mkxzg.portrait.gallery.R.string.renew_member_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    /** WechatLoginDialogFragment: a vivo build asks a device without the ibu switch to bind WeChat before paying; without the WeChat app nothing is paid. */
    @Test
    fun vivoChannelAsksForWeChatBeforePaying() {
        // Clears stored preferences, so nothing saved by an earlier test applies.
        app.debug.PreferenceDelegate.mmkv.clearAll()
        // Changes only the channel in the shared config before the page is built; copy keeps every
        // other field.
        WeChatAuthHelper.configBean = WeChatAuthHelper.configBean.copy(channel = "vivo") // the vivo build's setting
        val page = memberPage()
        waitFor { page.supportFragmentManager.fragments.any { it is app.member.MemberNormalFragment } }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<app.member.MemberNormalFragment>().first()
        sheet.binding.rbAlipay.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Reads a row's fill colour from its current background state, which must be a
        // GradientDrawable.
        val fill = { v: android.view.View -> (v.background.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor }
        assertTrue("the chosen channel row has the selected look", sheet.binding.rbAlipay.isSelected && fill(sheet.binding.rbAlipay) != fill(sheet.binding.rbWechatPay))
        // performClick toggles the agreement tick, so it is clicked only if not yet ticked.
        if (!sheet.binding.userSelectIcon.isSelected) sheet.binding.userSelectIcon.performClick()
        sheet.binding.renewNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet.childFragmentManager.fragments.filterIsInstance<WechatLoginDialogFragment>().firstOrNull()
        assertNotNull("the WeChat bind dialog comes first", dialog)
        dialog!!.binding.confirm.performClick()
        // Confirming without the WeChat app is expected to end in the pay_sdk_failed_not_install
        // toast naming getPayAppName(0).
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(com.mkxzg.portrait.gallery.R.string.pay_sdk_failed_not_install, pay.PayManager.getPayAppName(0)),
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Gives any late request 500 ms before checking that the server recorded no order.
        Thread.sleep(500)
        assertTrue("no order without the bind", server.orderIds().isEmpty())
    }
}
