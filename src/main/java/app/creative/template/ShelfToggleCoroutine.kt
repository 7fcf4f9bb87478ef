/*
 * Puts a template on or off the shelf according to onShelf and reports the outcome to a LiveData
 * as a (success, localized message) pair. The request built from the view model's repository runs
 * on Dispatchers.IO. ShelfToggleCollector then maps each Result2 to a pair whose strings depend on
 * the same onShelf flag.
 */
package app.creative.template

import flow.FlowBuilder
import androidx.lifecycle.LiveDataScope
import app.camera.repo.PagedRequestLambda
import app.model.UserTemplateModel
import app.network.Result2
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils
import app.viewtree.FlowConverter
import app.log.AppLog
import app.ui4.DebugFlags
import app.ui4.AppUtils
import kotlinx.coroutines.Dispatchers
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.FlowCollector

internal class ShelfToggleCoroutine(
    private val viewModel: TemplateViewModel,
    private val template: UserTemplateModel,
    private val onShelf: Boolean
) : suspend (LiveDataScope<Pair<Boolean, String>>) -> Unit {
    override suspend fun invoke(receiver: LiveDataScope<Pair<Boolean, String>>) {
        val repository = viewModel.getRepository()
        // onShelf is sent as 1 (true) or 0 (false), and a null template id as 0L; for example,
        // onShelf = false with a null id sends (0L, 0).
        FlowConverter.asFlow(
            FlowUtils.flowOn(
                FlowBuilder(
                    PagedRequestLambda(
                        repository,
                        template.id?.toLong() ?: 0L,
                        if (onShelf) 1 else 0
                    )
                ), Dispatchers.IO
            )
        ).collect(ShelfToggleCollector(receiver, onShelf))
    }

    class ShelfToggleCollector(
        private val receiver: LiveDataScope<Pair<Boolean, String>>,
        private val onShelf: Boolean
    ) : FlowCollector<Result2<Any?>> {
        /**
         * Success picks the on- or off-shelf success string and Error the matching fail string, so
         * onShelf = true with an Error emits (false, on-shelf fail). Errors are logged only when
         * debug flags are on.
         */
        override suspend fun emit(value: Result2<Any?>) {
            if (value is Result2.Success) {
                receiver.emit(Pair(true, AppUtils.getString(if (onShelf) R.string.template_on_shelf_success else R.string.template_off_shelf_success)))
            }
            if (value is Result2.Error) {
                val exception = value.exception
                if (DebugFlags.isEnabled()) {
                    val localizedMessage = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", localizedMessage))
                }
                receiver.emit(Pair(false, AppUtils.getString(if (onShelf) R.string.template_on_shelf_fail else R.string.template_off_shelf_fail)))
            }
        }
    }
}
