package app.member

import android.content.Intent
import android.os.Looper
import com.dravitro.member.page.MemberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** J21: the member page shows the SKUs, paying by Alipay creates an order, the unpaid result returns to the page. */
@RunWith(RobolectricTestRunner::class)
class MemberPurchaseTest {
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
    fun alipayPurchaseCreatesAnOrderAndComesBackUnpaid() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberActivity::class.java)
            .putExtra("page_from", "page_home").putExtra("report_func_prefix", "t")
        val page = Robolectric.buildActivity(MemberActivity::class.java, intent).setup().get()
        waitFor { page.supportFragmentManager.fragments.any { it is MemberNormalFragment } }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<MemberNormalFragment>().first()

        sheet.binding.rbAlipay.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1, sheet.selectedPrice!!.payChannel)
        if (!sheet.binding.userSelectIcon.isSelected) sheet.binding.userSelectIcon.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        sheet.binding.renewNow.performClick()

        waitFor { page.viewModel.pendingLiveData.value != null }
        val result = page.viewModel.pendingLiveData.value
        assertNotNull("the pay result reached the page", result)
        assertFalse("billing answers unpaid", result!!.second)
        val order = server.orderIds().single()
        assertFalse(server.isOrderPaid(order))
        assertFalse(page.isFinishing)
    }
}
