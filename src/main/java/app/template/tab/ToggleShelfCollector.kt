/*
 * Maps Result2 values from the shelf-state request into (success, message) pairs for the LiveData
 * scope, choosing on-shelf or off-shelf strings from isOnShelf. Values other than Success and
 * Error emit nothing.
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

class ToggleShelfCollector(
    private val applyTemplateCollector: LiveDataScope<Pair<Boolean, String>>,
    val isOnShelf: Boolean,
) : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {
        // For example, isOnShelf true with a Success emits true and the on-shelf success string,
        // while false with an Error emits false and the off-shelf fail string.
        if (value is Result2.Success) {
            applyTemplateCollector.emit(
                true to AppUtils.getString2(
                    if (isOnShelf) R.string.template_on_shelf_success else
                        R.string.template_off_shelf_success
                )
            )
        }


        if (value is Result2.Error) {
            // Logged only when DebugFlags.isDebug() is true, with empty text when the exception or
            // its message is null.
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
                false to AppUtils.getString2(
                    if (isOnShelf) R.string.template_on_shelf_fail else
                        R.string.template_off_shelf_fail
                )
            )
        }


    }
}
