/*
 * Each failure reaches the callback as Result.failure carrying the original exception.
 */
package pay

import com.huawei.hmf.tasks.OnFailureListener

/**
 * 适配器：将失败回调转为 Result.failure 的包装回调。
 */
class FailureCallbackAdapter<T>(val callback: (Result<T>) -> Unit) : OnFailureListener {
    override fun onFailure(e: java.lang.Exception) {
        callback(Result.failure(e))
    }
}
