/*
 * Shared steps for the photo tests, run against one server. until polls a condition with looper
 * time and real sleeps and returns its final value, so callers can assert on it. loggedInMain
 * agrees to the privacy dialog on the splash, then logs in by SMS from the mine tab's login
 * dialog, using the code the server recorded for the phone, and returns the MainActivity
 * controller. buyMembership opens the member page, pays with the pay app, has the server mark the
 * order paid, and resumes the page until it closes. The steps assume a fresh app in which no one
 * is logged in yet.
 */
package com.valnonix.ai.camera.ui.photo

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.member.MemberNormalFragment
import com.dravitro.member.page.MemberActivity
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import com.valnonix.ai.camera.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** Test steps shared by the photo-effect tests: the app's SMS login and a membership bought on the member page. */
class MemberSession(private val server: StandInServer) {
    /**
     * A getter, so the current test's application is read on every use.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * Up to 20 s, with 100 ms of looper time and 100 ms of sleep per turn. A false result means
     * the condition never held.
     */
    fun until(cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100)
        }
        return cond()
    }

    /** Consent, then the SMS login from the mine tab (as SmsLoginTest). */
    fun loggedInMain(): org.robolectric.android.controller.ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first PrivacyDialogFragment on the splash. Tapping its agree view gives consent.
        splash.supportFragmentManager.fragments.first { it is app.startup.PrivacyDialogFragment }.requireView().findViewById<View>(R.id.tv_agree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // MainActivity is built directly, not from whatever the splash starts.
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        // Child 3 is the mine tab. As a guest, its tap opens LoginDialogFragment.
        main.mBinding.bottomContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val root = main.supportFragmentManager.fragments.first { it is app.login.LoginDialogFragment }.requireView()
        root.findViewById<EditText>(R.id.et_phone)!!.setText("13800138001")
        // Asks the server to send a code. lastSmsCode stays null until it has.
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        assertTrue(until { server.lastSmsCode("13800138001") != null })
        root.findViewById<EditText>(R.id.et_ver_code)!!.setText(server.lastSmsCode("13800138001"))
        // The rule box is checked before login is tapped.
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        assertTrue("logged in", until { app.core.AppPreferences.isLogin })
        return mainController
    }

    /** The member page (as the mine tab opens it): buy with Alipay, the server marks the order paid. */
    fun buyMembership() {
        // The pay app's package is installed before the member page is built.
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"; applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        val intent = Intent(ctx, MemberActivity::class.java).putExtra("page_from", "page_mine").putExtra("report_func_prefix", "t")
        val controller = Robolectric.buildActivity(MemberActivity::class.java, intent).setup()
        val page = controller.get()
        assertTrue(until { page.supportFragmentManager.fragments.any { it is MemberNormalFragment } })
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<MemberNormalFragment>().first()
        sheet.binding.rbAlipay.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        if (!sheet.binding.userSelectIcon.isSelected) sheet.binding.userSelectIcon.performClick()
        sheet.binding.renewNow.performClick()
        // renewNow has created an order on the server. The last one is marked paid, and
        // markOrderPaid must return true.
        assertTrue(until { server.orderIds().isNotEmpty() })
        assertTrue(server.markOrderPaid(server.orderIds().last()))
        // the user comes back from the pay app (again, until the page has seen the paid order)
        assertTrue("the member page closes after paying", until { if (!page.isFinishing) controller.pause().resume(); page.isFinishing })
    }
}
