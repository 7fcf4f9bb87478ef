/*
 * Serves as a flow catch handler. When DebugFlags.isDebug() is true, it logs the error under the
 * activity's log tag, or a fixed fallback tag if that tag is null. It neither emits nor rethrows.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import kotlinx.coroutines.flow.FlowCollector
import app.log.AppLog
import app.ui4.DebugFlags

class FetchErrorHandler(
    val activity: DigitalDoubleManagerActivity
) {
    suspend fun handle(collector: FlowCollector<*>, throwable: Throwable) {
        val tag = activity.logTag
        if (DebugFlags.isDebug()) {
            AppLog.e(throwable, "[${tag ?: "REFACE_TAG"}] fetchServerTrainData")
        }
    }
}
