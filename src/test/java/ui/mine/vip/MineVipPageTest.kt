/*
 * Robolectric tests of the mine page for a logged-in user, each against a fresh StandInServer and
 * an MMKV store cleared before and after. openMinePageController consents, logs in by SMS on the
 * main screen's mine tab, taps the settings icon and launches the activity that tap started. open
 * and launch let each test follow the chain of started intents by hand, because Robolectric
 * records started activities but never launches them. The tests cover the pages reached from the
 * mine page and logout, recreation, sharing the debug log, the hidden tap toggle on About, and a
 * purchase that reveals the VIP-only entries.
 */
package ui.mine.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.core.AppPreferences
import app.dialog.ConfirmDialog
import app.login.LoginDialogFragment
import app.startup.PrivacyDialogFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import com.valnonix.ai.camera.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The mine page (VipFragment in MineVipActivity) of a logged-in non-VIP user, its pages and logout. */
@RunWith(RobolectricTestRunner::class)
class MineVipPageTest {
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    private lateinit var server: StandInServer
    private val phone = "13900139000"

    @Before
    fun startServer() {
        server = StandInServer.start()
        app.debug.PreferenceDelegate.mmkv.clearAll()
    }

    @After
    fun stopServer() {
        server.stop()
        app.debug.PreferenceDelegate.mmkv.clearAll()
    }

    /**
     * Polls for up to 15 s, idling the main looper and sleeping, then checks once more.
     */
    private fun until(cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return cond()
    }

    private fun start(intent: Intent): FragmentActivity = launch(intent).get()

    private fun launch(intent: Intent): org.robolectric.android.controller.ActivityController<out FragmentActivity> {
        // The activity class is loaded from the intent's component name. asSubclass throws
        // ClassCastException if it is not a FragmentActivity, and an intent without a component
        // fails on the !!.
        val cls = javaClass.classLoader!!.loadClass(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        // setup() takes the activity to resumed, and idle runs what it posted while starting.
        return Robolectric.buildActivity(cls, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Consent, the mine tab's SMS login with the server's code, then the settings icon of the mine tab. */
    private fun openMinePage(): FragmentActivity = openMinePageController().get()

    private fun openMinePageController(): org.robolectric.android.controller.ActivityController<out FragmentActivity> {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()?.requireView()?.findViewById<View>(R.id.tv_agree)?.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.mBinding.bottomContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // first() takes the first login dialog, whether or not it is added.
        val login = main.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().first()
        val root = login.requireView()
        root.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        assertTrue(until { server.lastSmsCode(phone) != null })
        root.findViewById<EditText>(R.id.et_ver_code)!!.setText(server.lastSmsCode(phone))
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        // Both are awaited, since the dialog can close before the login flag is stored.
        assertTrue(until { !login.isAdded && AppPreferences.isLogin })
        main.supportFragmentManager.fragments.filterIsInstance<app.gallery.MineFragment>().first()
            .requireView().findViewById<View>(R.id.iv_setting)!!.performClick()
        // Tapping the settings icon only records the intent, and launch starts the activity it
        // names.
        return launch(shadowOf(main).nextStartedActivity)
    }

    private fun Activity.open(id: Int): Intent {
        // open clicks, runs the posted work and returns the intent this activity recorded as
        // started. Reading it removes it from the queue.
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun minePageOfANonVipUserOpensItsPagesAndLogsOut() {
        val page = openMinePage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_no_vip_guide)!!.visibility)
        // A non-VIP user sees only the no-VIP prompt, and the VIP-only views are kept in the
        // layout but not shown.
        assertTrue("VIP-only entries are hidden", listOf(R.id.cl_vip_guide, R.id.container_vip_center, R.id.tv_recharge)
            .all { page.findViewById<View>(it)!!.visibility != View.VISIBLE })

        val about = start(page.open(R.id.container_about_us))
        assertEquals(com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity::class.java, about.javaClass)
        val web = about.open(R.id.container_privacy)
        // Only the intent is checked here. start(web) then shows that the web page can be created
        // from it.
        assertEquals(com.dravitro.common.base.WebViewActivity::class.java.name, web.component!!.className)
        start(web)
        assertEquals(com.valnonix.ai.camera.ui.contact.ContactCenterActivity::class.java,
            start(page.open(R.id.container_contract_server)).javaClass)
        // The feedback entry's intent is checked but not launched.
        assertEquals(com.dravitro.common.base.WebViewActivity::class.java.name, page.open(R.id.container_feedback).component!!.className)

        page.findViewById<View>(R.id.container_logout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vip = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VipFragment>().first()
        // Logout first asks for confirmation in a ConfirmDialog that is a child of VipFragment,
        // and the logout itself runs when tv_confirm is tapped.
        vip.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().first().requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue("logout clears the login", until { !AppPreferences.isLogin })
        // After logout, no device on the server is still bound to a user with this phone.
        assertTrue("the install is a guest on the server", synchronized(server.state) { server.state.devices.values.none { d -> server.state.users[d.userId]?.phone == phone } })
    }

    /** Recreated from its saved state, the page holds one VipFragment; a second loading state keeps its one loading dialog. */
    @Test
    fun recreatedPageKeepsOneFragmentAndOneLoadingDialog() {
        // This launches the activity directly by class name, without logging in.
        val controller = launch(Intent().setClassName(RuntimeEnvironment.getApplication(), "com.valnonix.ai.camera.ui.setting.MineVipActivity"))
        // recreate rebuilds the activity from its saved state, which also restores its fragments.
        // The count below shows that no second VipFragment was added.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<VipFragment>()
        assertEquals("one mine page", 1, pages.size)

        repeat(2) {
            // The same state is handled twice, and runBlocking waits until each call returns.
            kotlinx.coroutines.runBlocking { MineUiStateHandler(pages[0]).handle(app.model2.MineUiState(state = 300001)) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("one loading dialog", 1, pages[0].childFragmentManager.fragments.count { it is app.dialog.LoadingDialog })
    }

    /** With DEBUG_LOG on, the app log goes to the day's file, which the mine page shares through the FileProvider. */
    @Test
    fun debugLogIsWrittenToTheDaysFileAndSharedThroughTheFileProvider() {
        val page = openMinePage()
        val share = page.findViewById<View>(R.id.share_log)!!
        assertEquals(View.VISIBLE, share.visibility)
        app.log.AppLog.Forest.e("debug log line")
        // The log file name comes from FileLogger.fileName and sits in the app's external files
        // folder.
        val file = java.io.File(page.getExternalFilesDir(null), app.debug.FileLogger.fileName)
        // The written line must carry the ERROR level and the message after an "-> " marker.
        assertTrue(until { file.exists() && file.readText().contains("ERROR") && file.readText().contains("-> debug log line") })

        share.performClick()
        // The share button starts a chooser, and the intent to share is nested inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(page.packageName + ".fileProvider", uri.authority)
        // Reading through the content resolver shows that the provider's URI leads to the log file
        // itself.
        assertTrue(page.contentResolver.openInputStream(uri)!!.reader().readText().contains("debug log line"))
    }

    /** About's hidden toggle: ten taps on the icon within 3 s flip how the member page opens; a pause starts the count over. */
    @Test
    fun tenQuickTapsOnAboutsIconFlipTheMemberPageMode() {
        val about = start(openMinePage().open(R.id.container_about_us))
        val icon = about.findViewById<View>(R.id.iv_app)!!
        // This test expects the member page to open directly at the start.
        assertTrue(app.config.MemberEntryConfig.openPageDirectly())
        repeat(9) { icon.performClick() }
        // Advancing 3 s before the tenth tap lets the window expire, so that tap starts a new
        // count of one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        icon.performClick()
        assertTrue("nine taps and a pause change nothing", app.config.MemberEntryConfig.openPageDirectly())
        // With the tap after the pause, these nine make ten within the window, which flips the
        // mode.
        repeat(9) { icon.performClick() }
        assertFalse("ten taps: the member page opens as the half-screen sheet", app.config.MemberEntryConfig.openPageDirectly())
        assertEquals("订阅页默认半屏打开", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** For a paid user: a purchase from the mine page's "open VIP" prompt (paid by the server's test call) shows the VIP-only entries. */
    @Test
    fun aPaidUserSeesTheVipOnlyEntries() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the Alipay app's package with the package manager, so the app finds that
        // client installed.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        val pageController = openMinePageController()
        val page = pageController.get()
        page.findViewById<View>(R.id.cl_no_vip_guide)!!.performClick()
        val memberController = Robolectric.buildActivity(com.dravitro.member.page.MemberActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val member = memberController.get()
        assertTrue(until { member.supportFragmentManager.fragments.any { it is app.member.MemberNormalFragment } })
        val sheet = member.supportFragmentManager.fragments.filterIsInstance<app.member.MemberNormalFragment>().first()
        // Selects Alipay, the path that the PayTask stub answers.
        sheet.binding.rbAlipay.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // A click toggles the agreement icon, so it is clicked only when not yet selected.
        if (!sheet.binding.userSelectIcon.isSelected) sheet.binding.userSelectIcon.performClick()
        sheet.binding.renewNow.performClick()
        // Tapping renewNow should create exactly one order on the server.
        assertTrue(until { server.orderIds().size == 1 })
        // the app has opened Alipay's signing page (and watches for the return) before the user comes back
        assertTrue(until { shadowOf(app).peekNextStartedActivity()?.action == android.content.Intent.ACTION_VIEW })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.markOrderPaid(server.orderIds().single()))
        // Pausing and resuming acts as the user's return from Alipay, which makes the member page
        // check the order that is now paid.
        memberController.pause().resume()
        assertTrue("the member page closes once paid", until { member.isFinishing })

        // Resuming the mine page makes it refresh, so it shows the new VIP state.
        pageController.pause().resume()
        assertTrue("VIP-only entries show", until { page.findViewById<View>(R.id.cl_vip_guide)!!.visibility == View.VISIBLE })
        assertTrue(listOf(R.id.container_vip_center, R.id.tv_recharge).all { page.findViewById<View>(it)!!.visibility == View.VISIBLE })
        assertEquals(View.GONE, page.findViewById<View>(R.id.cl_no_vip_guide)!!.visibility)
    }
}
