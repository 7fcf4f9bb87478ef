package coroutine

/**
 * The completion state of a job that ended with [exception] (kotlinx.coroutines'
 * CompletedExceptionally); see MiscHelper.unwrapResult.
 */
open class HuaweiDeviceCheck(@JvmField val exception: Throwable)
