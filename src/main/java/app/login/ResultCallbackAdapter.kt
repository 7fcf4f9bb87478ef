package app.login

import kotlin.Triple
import kotlin.Unit

/**
 * 结果回调中间层
 *
 * 忽略收到的 Triple 参数，只调用外部提供的回调
 *
 * @param callback 业务逻辑回调函数（无参数，返回Unit）
 */
class ResultCallbackAdapter(private val callback: (() -> Unit)?) : (Triple<Boolean, String, String?>?) -> Unit {
    /**
     * The Triple is ignored, even when null. A null callback makes this a no-op.
     */
    override fun invoke(p1: Triple<Boolean, String, String?>?) {
        callback?.invoke()
    }
}
