/*
 * Runs the SMS login sheet end to end in Robolectric against a local server. openLogin consents on
 * the splash, starts MainActivity and taps the mine tab, which shows LoginDialogFragment.
 * enterPhoneAndCode and login then type the phone, request a code, read the issued code back from
 * the server and submit. The tests cover a successful login, empty input, an unticked agreement, a
 * clipboard invite code the server refuses, account deletion through the settings pages, and the
 * member gate on the other tabs. Server state is read under its own lock.
 */
package app.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.AppPreferences
import app.dialog.ConfirmDialog
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import com.valnonix.ai.camera.ui.splash.SplashActivity
import app.startup.PrivacyDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The mine tab's login gate opens the SMS login sheet; logging in with the server's code opens the tab. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer
    /**
     * Every test uses this one phone, and the server-side checks find the account by it.
     */
    private val phone = "13800138000"

    @Before
    fun startServer() {
        server = StandInServer.start()
        // MMKV (static) outlives the test method: start each test as a fresh install.
        app.debug.PreferenceDelegate.mmkv.clearAll()
    }

    @After
    fun stopServer() {
        server.stop()
        app.debug.PreferenceDelegate.mmkv.clearAll()
    }

    /**
     * Steps the main looper and real time by 100 ms until the condition holds or the given seconds
     * pass, then returns the condition's final value so callers can assert on it.
     */
    private fun until(seconds: Long = 15, cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return cond()
    }

    /**
     * Returns null when no dialog of type T is added, so callers can assert on presence or
     * absence.
     */
    private inline fun <reified T : DialogFragment> shown(fm: FragmentManager): T? =
        fm.fragments.filterIsInstance<T>().firstOrNull { it.isAdded }

    /** Consents on the splash, starts the main screen and taps the mine tab (index 3), which asks for login. */
    private fun openLogin(): Pair<MainActivity, LoginDialogFragment> {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The ?. chain skips the tap when no privacy dialog is shown; one second of looper time
        // then passes before MainActivity is built.
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()?.requireView()?.findViewById<View>(R.id.tv_agree)?.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Bottom-bar child 3 is the mine tab; for a user who is not logged in it opens the login
        // sheet instead of the page.
        activity.mBinding.bottomContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = shown<LoginDialogFragment>(activity.supportFragmentManager)
        assertNotNull("the mine tab asks for login", dialog)
        return activity to dialog!!
    }

    private fun View.text(id: Int, value: String) = findViewById<EditText>(id)!!.setText(value)

    /** Types the phone, sends the code and types the code the server issued. */
    private fun enterPhoneAndCode(root: View) {
        root.text(R.id.et_phone, phone)
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        // The code comes from the server's record of what it sent, so the test types exactly the
        // issued code once the request has gone through.
        assertTrue("the server issued an SMS code", until { server.lastSmsCode(phone) != null })
        root.text(R.id.et_ver_code, server.lastSmsCode(phone)!!)
    }

    private fun serverKnowsPhone() = synchronized(server.state) { server.state.users.values.any { it.phone == phone } }

    /** The whole SMS login from the mine tab. */
    private fun login(): Pair<MainActivity, LoginDialogFragment> {
        val (activity, dialog) = openLogin()
        val root = dialog.requireView()
        enterPhoneAndCode(root)
        // Ticking the agreement directly skips the tips dialog; the unticked path has its own
        // test.
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        // The sheet closing is taken as the sign that login finished.
        assertTrue("the sheet closes after login", until { !dialog.isAdded })
        return activity to dialog
    }

    @Test
    fun smsLoginFromTheMineTabOpensTheTab() {
        val (activity, _) = login()
        assertTrue(AppPreferences.isLogin)
        assertTrue("the server account has the phone", serverKnowsPhone())
        assertEquals("the mine tab opens", 3, activity.mBinding.homeViewpager.currentItem)
    }

    @Test
    fun emptyPhoneOrCodeIsRefused() {
        val (_, dialog) = openLogin()
        val root = dialog.requireView()
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An empty smsCodes map shows no code was requested for any phone.
        assertTrue("no code is sent for an empty phone", synchronized(server.state) { server.state.smsCodes.isEmpty() })

        root.text(R.id.et_phone, phone)
        // A phone without a code leaves login disabled; the click below is made anyway to show it
        // has no effect.
        assertFalse("login stays disabled without a code", root.findViewById<View>(R.id.tv_login)!!.isEnabled)
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        // A condition that never holds makes this just let five seconds of looper and real time
        // pass, giving any login request time to finish before the negative checks.
        until(5) { false }
        assertFalse("an empty code does not log in", AppPreferences.isLogin)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun untickedAgreementAsksFirstAndAgreeingLogsIn() {
        val (_, dialog) = openLogin()
        val root = dialog.requireView()
        enterPhoneAndCode(root)
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The tips dialog is a child of the login sheet, not of the activity.
        val tips = shown<PrivacyTipsDialog>(dialog.childFragmentManager)
        assertNotNull("an unticked agreement shows the tips dialog", tips)
        assertFalse(AppPreferences.isLogin)

        tips!!.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Confirming ticks the box and goes on with the login without another tap on login.
        assertTrue(root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked)
        assertTrue("agreeing logs in", until { !dialog.isAdded && AppPreferences.isLogin })
    }

    @Test
    fun unknownInviteCodeFromTheClipboardIsDroppedOnRetry() {
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("share", "https://x.example/?invitecode=98765432"))
        // The sheet reads the clipboard when it opens and fills the invite field with the code
        // taken from the link.
        val (_, dialog) = openLogin()
        val root = dialog.requireView()
        assertTrue("the invite code comes from the clipboard",
            until(3) { root.findViewById<EditText>(R.id.et_invite_code)!!.text.toString() == "98765432" })
        enterPhoneAndCode(root)
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()

        // The server refuses the unknown invite code, and the sheet asks about it in a
        // ConfirmDialog while the user stays logged out.
        assertTrue("H4007 asks about the invite code", until { shown<ConfirmDialog>(dialog.childFragmentManager) != null })
        assertFalse(AppPreferences.isLogin)
        // Cancel drops the invite code and retries; the null invitedBy on the new account shows
        // the retry did not send it.
        shown<ConfirmDialog>(dialog.childFragmentManager)!!.requireView().findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertTrue("the retry without the code logs in", until { !dialog.isAdded && AppPreferences.isLogin })
        assertNull(synchronized(server.state) { server.state.users.values.first { it.phone == phone }.invitedBy })
    }

    /** Account deletion: mine tab -> settings (MineVipActivity) -> log off -> confirm -> the guide. */
    @Test
    fun accountDeletionClearsTheAccountAndReturnsToTheGuide() {
        val (main, _) = login()
        val app = RuntimeEnvironment.getApplication()
        main.supportFragmentManager.fragments.filterIsInstance<app.gallery.MineFragment>().first()
            .requireView().findViewById<View>(R.id.iv_setting)!!.performClick()
        // Only the class name of the started settings activity is known here, so it is loaded by
        // name, cast to FragmentActivity and built with a null intent.
        val mineVip = Robolectric.buildActivity(android.app.Activity::class.java.classLoader!!
            .loadClass(shadowOf(main).nextStartedActivity.component!!.className).asSubclass(androidx.fragment.app.FragmentActivity::class.java),
            null).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        mineVip.findViewById<View>(R.id.container_log_off)!!.performClick()
        val logOffIntent = shadowOf(mineVip).nextStartedActivity
        assertEquals(com.valnonix.ai.camera.ui.login.LoginOffActivity::class.java.name, logOffIntent.component!!.className)
        val logOff = Robolectric.buildActivity(com.valnonix.ai.camera.ui.login.LoginOffActivity::class.java, logOffIntent).setup().get()
        logOff.findViewById<View>(R.id.tv_logoff)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shown<ConfirmDialog>(logOff.supportFragmentManager)!!.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()

        val guide = com.valnonix.ai.camera.ui.guide.GuideActivity::class.java.name
        var started = emptyList<String?>()
        // Launches are queued on the application's shadow. Each poll drains that queue into
        // started, so the guide is found even among several launches.
        assertTrue("deletion goes back to the guide", until {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started = started + it.component?.className }
            guide in started
        })
        assertFalse("the local store is cleared", AppPreferences.isLogin)
        // Deletion must remove the account with this phone and leave an account marked loggedOff.
        assertTrue("the server account is deleted", synchronized(server.state) { server.state.users.values.none { it.phone == phone } && server.state.users.values.any { it.loggedOff } })
    }

    /** The tab gate for a logged-in non-member: the record and community tabs open the member page and stay shut. */
    @Test
    fun loggedInNonMemberMeetsTheMemberPageOnRecordAndCommunity() {
        val (activity, _) = login()
        // Drains the started-activity queue, so later reads see only what the tab taps start.
        while (shadowOf(activity).nextStartedActivity != null) { }
        // Tabs 1 and 2 must each launch MemberActivity while the pager stays on tab 3, where login
        // left it.
        for (tab in listOf(1, 2)) {
            activity.mBinding.bottomContainer.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            assertEquals(com.dravitro.member.page.MemberActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            assertEquals(3, activity.mBinding.homeViewpager.currentItem)
        }
    }
}
