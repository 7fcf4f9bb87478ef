package app.member

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.dravitro.member.page.MemberActivity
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

/** Member page -> Alipay auto-renew signing -> order on the server -> result back on the page (unpaid, then paid). */
@RunWith(RobolectricTestRunner::class)
class MemberPurchaseTest {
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
     * Polls the condition for at most 15 s of real time and returns quietly on timeout, so the
     * assertion after each wait is what fails. Each round moves the main looper clock on by 100 ms
     * to run posted work, then sleeps 100 ms so server and worker threads can answer.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun alipaySigningComesBackUnpaidThenPaidOnceTheServerSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        // Registers a package under that name with the shadow package manager, so lookups for it
        // find an installed app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"
            applicationInfo = ApplicationInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        })
        val intent = Intent(app, MemberActivity::class.java)
            .putExtra("page_from", "page_home").putExtra("report_func_prefix", "t")
        val controller = Robolectric.buildActivity(MemberActivity::class.java, intent).setup()
        val page = controller.get()
        // The sheet fragment is added after setup, so the test waits for it before reading it.
        waitFor { page.supportFragmentManager.fragments.any { it is MemberNormalFragment } }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<MemberNormalFragment>().first()

        sheet.binding.rbAlipay.performClick()
        // Runs 400 ms of looper time so the click's posted updates reach selectedPrice before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1, sheet.selectedPrice!!.payChannel)
        assertEquals("an auto-renew SKU: Alipay signing", 2, sheet.selectedPrice!!.skuType)
        // Clicked only when not yet selected, so an icon that is already selected is left as it
        // is.
        if (!sheet.binding.userSelectIcon.isSelected) sheet.binding.userSelectIcon.performClick()

        // signing page opened, the user comes back without paying
        sheet.binding.renewNow.performClick()
        waitFor { server.orderIds().size == 1 }
        // the app has opened Alipay's signing page (and watches for the return) before the user comes back
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action == Intent.ACTION_VIEW }
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing and resuming stands for the user coming back from the signing page, and it makes
        // the page query the order.
        controller.pause().resume()
        waitFor { page.viewModel.pendingLiveData.value != null }
        assertFalse("billing answers unpaid", page.viewModel.pendingLiveData.value!!.second)
        assertFalse(server.isOrderPaid(server.orderIds().single()))
        assertFalse(page.isFinishing)

        // second try: the order is paid (test call) before the user comes back
        val first = page.viewModel.pendingLiveData.value
        Thread.sleep(400)
        sheet.binding.renewNow.performClick()
        waitFor { server.orderIds().size == 2 }
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action == Intent.ACTION_VIEW }
        shadowOf(Looper.getMainLooper()).idle()
        // The order is marked paid before the resume, so the check on return sees it as paid.
        assertTrue(server.markOrderPaid(server.orderIds().last()))
        controller.pause().resume()
        waitFor { page.viewModel.pendingLiveData.value !== first }
        assertTrue("paid result back on the page", page.viewModel.pendingLiveData.value!!.second)
        assertTrue("the page closes after paying", page.isFinishing)
        controller.destroy()
    }
}
