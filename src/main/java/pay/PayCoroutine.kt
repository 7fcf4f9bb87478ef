/*
 * Runs an Alipay order payment off the main thread and records an analytics event for the outcome.
 * It then publishes a numeric result code on the main thread. Because run suspends, the caller's
 * coroutine waits for the whole SDK flow. Only the raw resultStatus string passes from the payment
 * step to the reporting step.
 */
package pay

import android.app.Activity
import app.payment.PaymentTracker
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayCoroutine(private val activity: Activity, private val orderInfoParams: String) {

    suspend fun run() {
        // payV2 blocks until the user finishes with the Alipay UI, so it runs on the IO
        // dispatcher.
        val status = withContext(Dispatchers.IO) {
            AliPayRunner(activity, orderInfoParams).pay()
        }
        withContext(Dispatchers.Main) {
            PayResultReporter(status).report()
        }
    }

    private class AliPayRunner(private val activity: Activity, private val orderInfoParams: String) {
        fun pay(): String {
            var status = ""
            var trackEventName  = ""
            var params: Map<String,String>? = null
            try {
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderInfoParams, true)

                Logger.log("aliPay result $result")
                // A missing resultStatus becomes an empty string and falls into the failure
                // branch.
                status = result["resultStatus"] ?: ""

                if (status == "9000"){
                    trackEventName = "pay_ali_suc"
                }else if(status == "6001"){
                    trackEventName = "pay_ali_cancel"
                }else{
                    var code = ""
                    var msg = ""
                    // a malformed response must not prevent the failure event from being tracked
                    runCatching {
                        result["result"]?.let {
                            val jBody= JsonParser.gson.fromJson(it, JsonObject::class.java)
                            val body = jBody.get("alipay_trade_app_pay_response") as JsonObject

                            val codeElement: JsonElement = body.get("code")
                            try { code = codeElement.asString } catch (e:Exception){}
                            val msgElement: JsonElement = body.get("msg")
                            try { msg = msgElement.asString } catch (e:Exception){}
                            params = mapOf("msg" to msg)
                        }
                    }
                    // Without a parsed code the raw status is used. For example, status 4000 with
                    // an unreadable body tracks "pay_ali_fail_4000".
                    code = code.ifEmpty { status }
                    trackEventName = "pay_ali_fail_$code"
                }
                // params stays null for success, for cancel and for failures whose body was not
                // parsed.
                PaymentTracker.trackPayment(trackEventName, params?.toMutableMap<String, Any?>())
            } catch (t: Throwable) {
                // ignore
            }
            // Returns an empty string if the SDK call throws before a status is read.
            return status
        }
    }

    private class PayResultReporter(private val status: String) {
        fun report() {
            // For example, "9000" gives 0 and "6001" gives -2. Any other value, including the
            // empty string, gives -1.
            val resultCode = when (status) {
                "9000" -> 0
                "6001" -> -2
                else -> -1
            }
            // Nothing is emitted while the flow is null.
            PayFlowManager.payResultFlow?.tryEmit(resultCode)
        }
    }
}
