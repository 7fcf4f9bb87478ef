/*
 * On a failed environment check, logs the error, clears HwIapManager.supported and passes the
 * exception to the callback as a failure.
 */
package pay

import com.huawei.hmf.tasks.OnFailureListener
import kotlin.Result

class EnvReadyFailureListener(
    private val callback: (Result<Boolean>) -> Unit
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.log("HWIap isEnvReady fail, $e")
        HwIapManager.supported = false
        callback(Result.failure(e))
    }
}
