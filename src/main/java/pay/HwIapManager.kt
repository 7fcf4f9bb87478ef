/*
 * Checks whether in-app purchase is usable here and queries products, turning task listeners into
 * coroutine results. checkEnv caches a positive answer in supported, so later calls answer at
 * once. Otherwise it probes for the Iap class by reflection and calls isEnvReady, whose success
 * path sets supported only when the return code is 0 and PayUtils.isHuawei() holds.
 * querySubProducts suspends on checkEnv through EnvReadyCallback, then awaits obtainProductInfo
 * through awaitTask. Any failure along that path yields an empty list rather than an exception.
 */
package pay

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.support.api.client.Status
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Result
import kotlin.coroutines.resume

object HwIapManager {

    /**
     * Set to true only by onEnvReady on a Huawei device; EnvReadyFailureListener resets it to
     * false.
     */
    var supported = false

    /**
     * Calls back immediately if already supported or the class is absent; otherwise the task
     * listeners call back asynchronously.
     */
    fun checkEnv(callback: (Result<Boolean>) -> Unit) {
        if (supported) {
            callback(Result.success(true))
            return
        }
        // Probing with Class.forName means Iap is only touched when present, so a missing SDK
        // becomes a failure result instead of a NoClassDefFoundError.
        val hasIap = try {
            Class.forName("com.huawei.hms.iap.Iap")
            true
        } catch (_: Exception) {
            false
        }
        if (!hasIap) {
            val message = "NoClassDefFoundError: Didn't find class \"com.huawei.hms.iap.Iap\" "
            Logger.log("checkEnv fail, $message")
            callback(Result.failure(IllegalStateException(message)))
            return
        }
        val envReady = Iap.getIapClient(PaySdk.context).isEnvReady()
        envReady.addOnSuccessListener { result -> onEnvReady(callback, result) }
        envReady.addOnFailureListener(EnvReadyFailureListener(callback))
    }

    private fun onEnvReady(
        callback: (Result<Boolean>) -> Unit,
        result: IsEnvReadyResult
    ) {
        val returnCode = result.returnCode
        // 返回码 0 表示 IAP 环境可用
        val state: Result<Boolean> = if (returnCode == 0) {
            // A ready environment still fails with status -1 unless PayUtils.isHuawei() is true;
            // for example, returnCode 0 on another device gives a failure and leaves supported
            // false.
            val supportedNow = PayUtils.isHuawei()
            if (supportedNow) {
                supported = true
                Result.success(true)
            } else {
                Result.failure(IapApiException(Status(-1, "not huawei device")))
            }
        } else {
            Result.failure(
                IapApiException(
                    Status(
                        returnCode,
                        result.errMsg
                    )
                )
            )
        }
        // Logs the cached flag rather than state, so a non-zero return code is still logged here
        // with isSupport=false.
        Logger.log("HWIap isEnvReady success, isSupport=${supported}")
        callback(state)
    }

    suspend fun querySubProducts(
        priceType: Int,
        productIds: ArrayList<String>
    ): List<ProductInfo> {
        // Any checkEnv failure becomes false here, because EnvReadyCallback resumes with
        // result.isSuccess.
        val isEnvReady = suspendCancellableCoroutine<Boolean> { continuation ->
            checkEnv(EnvReadyCallback(continuation))
        }
        if (!isEnvReady) return emptyList()
        val request = ProductInfoReq().apply {
            this.priceType = priceType
            this.productIds = productIds
        }
        val task = Iap.getIapClient(PaySdk.context).obtainProductInfo(request)
        // A failed task is only logged and then mapped to an empty list below.
        val result = awaitTask(task)
        result.onFailure {
            Logger.log("HwIap querySubProducts fail, $it")
        }
        // A null productInfoList also falls back to an empty list.
        return result.getOrNull()?.productInfoList ?: emptyList()
    }

    abstract class ProductSkuBase(productId: String)

    /**
     * The isActive check makes a callback that arrives after cancellation or completion do
     * nothing.
     */
    class ResultSuccessListener<TResult>(
        private val continuation: CancellableContinuation<Result<TResult>>
    ) : OnSuccessListener<TResult> {
        override fun onSuccess(result: TResult) {
            if (continuation.isActive) {
                continuation.resume(Result.success(result))
            }
        }
    }

    class ResultFailureListener<TResult>(
        private val continuation: CancellableContinuation<Result<TResult>>
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            if (continuation.isActive) {
                continuation.resume(Result.failure(e))
            }
        }
    }

    /**
     * Whichever listener fires first resumes the coroutine with a Result, so task failures come
     * back as values, never as thrown exceptions. Cancelling the caller does not remove the
     * listeners from the task.
     */
    suspend fun <TResult : Any> awaitTask(task: Task<TResult>): Result<TResult> {
        return suspendCancellableCoroutine { continuation ->
            task.addOnSuccessListener(ResultSuccessListener<TResult>(continuation))
            task.addOnFailureListener(ResultFailureListener<TResult>(continuation))
        }
    }
}
