/*
 * Calls the pay flow once per payment channel from a bare fragment activity and records the result
 * code it returns. No payment app finishes any of these payments. Reporting is started before each
 * test, in the same way consent would start it.
 */
package pay

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.billing.PayRequest
import app.billing.Sku
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The result code callPay gives per channel when no payment app completes the payment. */
@RunWith(RobolectricTestRunner::class)
class PayChannelResultTest {
    /**
     * Rule from the test support code, applied to each test here.
     */
    @get:org.junit.Rule
    val freshProcess = testsupport.FreshProcess()

    @org.junit.Before
    fun consent() {
        (org.robolectric.RuntimeEnvironment.getApplication() as com.valnonix.ai.camera.app.App).initReporting()
    }

    /**
     * Launches the suspending pay call in the activity's scope and moves the main clock in 100 ms
     * steps, for up to 10 s, until a code is set. Returns null if the call never finishes.
     */
    private fun call(channel: Int, req: PayRequest, sku: Sku? = null): Int? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var code: Int? = null
        activity.lifecycleScope.launch { code = PayFlowManager.callPay(activity, req, channel, sku) }
        val deadline = System.currentTimeMillis() + 10_000
        while (code == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return code
    }

    @Test
    fun resultCodesPerChannel() {
        // WeChat is channel 0 and must answer -10.
        val wx = PayRequest().apply { appId = "wx_test"; prepayId = "p1" }
        assertEquals("WeChat not installed", -10, call(0, wx))
        // An Alipay signing request must also answer -10.
        val aliSign = PayRequest().apply { signType = "0"; orderStr = "alipays://sign" }
        assertEquals("Alipay auto-renew signing without Alipay", -10, call(1, aliSign))
        val ali = PayRequest().apply { orderStr = "app_id=1&biz=x" }
        // An ordinary Alipay order that is left unpaid answers -2.
        assertEquals("Alipay payment left unpaid answers cancelled", -2, call(1, ali))
        // Channel 5 with an empty product answers -1, and so does the unknown channel 9.
        assertEquals("Huawei without a product id", -1, call(5, PayRequest(), Sku()))
        assertEquals("unknown channel", -1, call(9, PayRequest()))
    }
}
