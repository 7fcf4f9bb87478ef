/*
 * Continues an HMS IAP purchase after an earlier step. On success it builds a purchase intent for
 * the product and price type, tagged with the user's third-party id or the token. Its success and
 * failure listeners report into the same callback. A failed earlier step goes straight to the
 * callback. The companion starts the resolution flow that an IAP status asks for, using request
 * code 61001.
 */
package pay

import android.app.Activity
import order.User as ItemBean
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import pay.HwIapManager.ProductSkuBase

class PurchaseResultHandler(
    private val priceType: Int,
    private val activity: Activity,
    private val productId: String,
    private val callback: (Result<Boolean>) -> Unit
) : Function1<Result<Boolean>, Unit> {

    companion object {
        @JvmStatic
        fun handlePurchaseResolution(
            activity: Activity,
            callback: (Result<Boolean>) -> Unit,
            productId: String,
            priceType: Int,
            result: PurchaseIntentResult
        ) {
            object : ProductSkuBase(productId) {}
            try {
                val status = result.status
                // A null status starts nothing and leaves the callback uncalled.
                status?.startResolutionForResult(activity, 61001)
            } catch (e: Exception) {
                // Any exception thrown while starting the resolution reaches the caller as a
                // failure.
                callback(Result.failure(e))
            }
        }
    }

    private fun processPurchaseResult(result: Result<Boolean>) {
        if (result.isSuccess) {
            val req = PurchaseIntentReq().apply {
                this.productId = this@PurchaseResultHandler.productId
                this.priceType = this@PurchaseResultHandler.priceType
                val userBean: ItemBean? = PayFlowManager.userInfoState.value
                // Falls back to the token when no user is loaded or the user has no third-party
                // id.
                this.developerPayload = userBean?.paymentThirdPlatformUserId ?: PayFlowManager.getToken()
            }
            // The IAP client is built from PayManager's context, while the activity goes only to
            // the success listener.
            val task = Iap.getIapClient(PayManager.context).createPurchaseIntent(req)
            task.addOnSuccessListener(
                PurchaseResultListener(priceType, activity, productId, callback)
            )
            task.addOnFailureListener(FailureCallbackAdapter(callback))
        } else {
            // A failed result is passed on unchanged, and no purchase intent is created.
            callback(result)
        }
    }

    override fun invoke(p1: Result<Boolean>) {
        processPurchaseResult(p1)
    }
}
