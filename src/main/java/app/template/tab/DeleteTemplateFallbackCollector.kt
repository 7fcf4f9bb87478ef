/*
 * Collects Result2 values from the request applyTemplateCoroutine sends for templates whose status
 * is not 4. It emits true with the delete-success string on Success and false with the delete-fail
 * string on Error, and ignores other Result2 values.
 */
package app.template.tab

import kotlinx.coroutines.flow.FlowCollector
import app.log.AppLog
import androidx.lifecycle.LiveDataScope
import app.network.Result2
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import com.mkxzg.portrait.gallery.R

class DeleteTemplateFallbackCollector(
    private val applyTemplateCollector: LiveDataScope<Pair<Boolean, String>>
) : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {

        if (value is Result2.Success) {
            applyTemplateCollector.emit(
                true to AppUtils.getString2(R.string.template_delete_success)
            )
        }
        if (value is Result2.Error) {
            // Logging runs only when DebugFlags.isDebug() is true, and a null exception or message
            // logs empty text; the false pair is emitted whether or not it logged.
            if (DebugFlags.isDebug()) {
                AppLog.error(
                    value.exception,
                    LogFormatter.format(
                        TagFormatter.tag(AppLog, "REFACE_TAG", '['),
                        "",
                        value.exception?.localizedMessage ?: ""
                    )
                )
            }
            applyTemplateCollector.emit(
                false to AppUtils.getString2(R.string.template_delete_fail)
            )
        }

    }

}
