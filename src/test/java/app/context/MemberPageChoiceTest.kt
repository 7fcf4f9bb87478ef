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
        server = StandInServer.start()
        (RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting() // what consent starts
    }

    @After
    fun stopServer() { server.stop() }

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

        synchronized(server.state) { server.state.skus.add(standin.SkuRec("coin_pack", 1, 0, 0, "x", "x", 100, 100, 0, 100)) }
        FullScreenSettings.openFullScreen = false
        RenewActivity.checkLoginAndOpen(host, "t", "page_home")
        assertNull("no page start for the sheet", shadowOf(host).nextStartedActivity)
        waitFor { host.supportFragmentManager.fragments.any { it is MemberDialogFragment } }
        assertNotNull(host.supportFragmentManager.fragments.firstOrNull { it is MemberDialogFragment })

        val skus = androidx.lifecycle.ViewModelProvider(host)[PaymentViewModel::class.java].skuLiveData.value!!
        assertEquals(8, skus.size)
        assertTrue(skus.all { it.second.customBusinessType > 100 })
    }
}
