package pay

import callback.FailureListener

/**
 * 适配器：将失败回调转为 Result.failure 的包装回调。
 */
class FailureCallbackAdapter(val callback: (Result<Unit>) -> Unit) : FailureListener {
    /**
     * Every failure is passed on as Result.failure carrying the original exception.
     */
    override fun onFailure(e: java.lang.Exception) {
        callback(Result.failure(e))
    }
}
