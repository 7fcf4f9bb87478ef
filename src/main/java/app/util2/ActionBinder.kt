/*
 * Forwards an action to an ApiRepository listener's onChanged and provides two static helpers: a
 * LayoutConfig built with no builder options, and an iterator returned after null checks.
 */
package app.util2

import app.config.LayoutConfig
import app.task.db.ApiRepository
import callbacks.Callbacks.ActionConsumer
import app.payload.EventPayload
import kotlin.jvm.internal.Intrinsics

class ActionBinder(event: ApiRepository.Event, payload: EventPayload) : ActionConsumer {

    /**
     * The cast is unchecked, so a null listener or one of another type throws.
     */
    override fun invoke(listener: Any?) {
        (listener as ApiRepository).onChanged()
    }

    companion object {

        @JvmStatic
        fun defaultConfig(): LayoutConfig {
            return LayoutConfig.Builder().build()
        }

        /** 校验参数非空后返回迭代器 */
        @JvmStatic
        fun iterate(iterable: Iterable<*>, iterableName: String, function: (Nothing) -> Any?, functionName: String): Iterator<*> {
            // The name strings appear only in the failure message, and the function is checked but
            // not invoked here.
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return iterable.iterator()
        }
    }

}
