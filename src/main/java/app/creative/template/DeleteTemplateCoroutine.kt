/*
 * Deletes a user template off the main thread and reports the outcome to a LiveData as a (success,
 * localized message) pair. The repository comes from the view model, and the template's status
 * picks which request runs. That request's flow is moved to Dispatchers.IO, and a collector turns
 * each Result2 into a pair emitted to the LiveDataScope.
 */
package app.creative.template

import flow.FlowBuilder
import androidx.lifecycle.LiveDataScope
import app.camera.repo.DelayedFetchTask
import app.camera.repo.DelayedRequestLambda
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

internal class DeleteTemplateCoroutine(
    private val template: UserTemplateModel,
    val viewModel: TemplateViewModel
) : suspend (LiveDataScope<Pair<Boolean, String>>) -> Unit {
    override suspend fun invoke(receiver: LiveDataScope<Pair<Boolean, String>>) {
        val repository = viewModel.getRepository()
        // Status 4 goes through DelayedFetchTask; any other status, null included, goes through
        // DelayedRequestLambda. A null template id is sent as 0L on both paths.
        if (template.status != null && template.status == 4) {
            FlowConverter.asFlow(
                FlowUtils.flowOn(
                    FlowBuilder<Any?> { DelayedFetchTask(repository, template.id?.toLong() ?: 0L).run(this) }, Dispatchers.IO
                )
            ).collect(DeleteTemplateResultCollector(receiver))
        } else {
            FlowConverter.asFlow(
                FlowUtils.flowOn(
                    FlowBuilder(
                        DelayedRequestLambda(repository, template.id?.toLong() ?: 0L)
                    ), Dispatchers.IO
                )
            ).collect(DeleteTemplateCollector(receiver))
        }
    }

    class DeleteTemplateResultCollector(
        private val receiver: LiveDataScope<Pair<Boolean, String>>
    ) : FlowCollector<Result2<Any?>> {
        /**
         * Success emits true with the delete-success string and Error emits false with the
         * delete-fail string; any other Result2 value emits nothing for that element.
         */
        override suspend fun emit(value: Result2<Any?>) {
            if (value is Result2.Success) {
                receiver.emit(Pair(true, AppUtils.getString(R.string.template_delete_success)))
            }
            if (value is Result2.Error) {
                val exception = value.exception
                // The error is logged only when debug flags are on, with a missing localized
                // message logged as an empty string; the fail pair is emitted either way.
                if (DebugFlags.isEnabled()) {
                    val localizedMessage = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", localizedMessage))
                }
                receiver.emit(Pair(false, AppUtils.getString(R.string.template_delete_fail)))
            }
        }
    }

    /**
     * Same mapping as DeleteTemplateResultCollector, used for the path taken when the status is
     * not 4.
     */
    class DeleteTemplateCollector(
        private val receiver: LiveDataScope<Pair<Boolean, String>>
    ) : FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {
            if (value is Result2.Success) {
                receiver.emit(Pair(true, AppUtils.getString(R.string.template_delete_success)))
            }
            if (value is Result2.Error) {
                val exception = value.exception
                if (DebugFlags.isEnabled()) {
                    val localizedMessage = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", localizedMessage))
                }
                receiver.emit(Pair(false, AppUtils.getString(R.string.template_delete_fail)))
            }
        }
    }
}
