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

/** J20: the mine page (VipFragment in MineVipActivity) of a logged-in non-VIP user, its pages and logout. */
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

    private fun until(cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return cond()
    }

    private fun start(intent: Intent): FragmentActivity {
        val cls = javaClass.classLoader!!.loadClass(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Consent, the mine tab's SMS login with the server's code, then the settings icon of the mine tab. */
    private fun openMinePage(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()?.requireView()?.findViewById<View>(R.id.tv_agree)?.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.mBinding.bottomContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val login = main.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().first()
        val root = login.requireView()
        root.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        assertTrue(until { server.lastSmsCode(phone) != null })
        root.findViewById<EditText>(R.id.et_ver_code)!!.setText(server.lastSmsCode(phone))
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        assertTrue(until { !login.isAdded && AppPreferences.isLogin })
        main.supportFragmentManager.fragments.filterIsInstance<app.gallery.MineFragment>().first()
            .requireView().findViewById<View>(R.id.iv_setting)!!.performClick()
        return start(shadowOf(main).nextStartedActivity)
    }

    private fun Activity.open(id: Int): Intent {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun minePageOfANonVipUserOpensItsPagesAndLogsOut() {
        val page = openMinePage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_no_vip_guide)!!.visibility)
        assertTrue("VIP-only entries are hidden", listOf(R.id.cl_vip_guide, R.id.container_vip_center, R.id.tv_recharge)
            .all { page.findViewById<View>(it)!!.visibility != View.VISIBLE })

        val about = start(page.open(R.id.container_about_us))
        assertEquals(com.valnonix.ai.camera.ui.mine.activity.AboutUsActivity::class.java, about.javaClass)
        val web = about.open(R.id.container_privacy)
        assertEquals(com.dravitro.common.base.WebViewActivity::class.java.name, web.component!!.className)
        start(web)
        assertEquals(com.valnonix.ai.camera.ui.contact.ContactCenterActivity::class.java,
            start(page.open(R.id.container_contract_server)).javaClass)
        assertEquals(com.dravitro.common.base.WebViewActivity::class.java.name, page.open(R.id.container_feedback).component!!.className)

        page.findViewById<View>(R.id.container_logout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vip = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VipFragment>().first()
        vip.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().first().requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue("logout clears the login", until { !AppPreferences.isLogin })
        assertTrue("the install is a guest on the server", synchronized(server.state) { server.state.devices.values.none { d -> server.state.users[d.userId]?.phone == phone } })
    }
}
