/*
 * Sends a template's changes to the server, choosing one of three requests by the model's status,
 * and reports the outcome into a LiveDataScope as a success flag paired with a localized message.
 * Status 0, 1 or 2 sends only the id and diamond amount, status 4 sends the exposed fields plus
 * the id through PostJsonTask, and every other status sends the whole exposed model through
 * PutJsonLambda. Each request runs in a FlowBuilder on Dispatchers.IO, and one of three nested
 * collectors turns its Result2 values into emitted pairs. Repository and Gson come from the view
 * model's lazies, so the first submit creates them.
 */
package app.creative.edit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import flow.FlowBuilder
import androidx.lifecycle.LiveDataScope
import app.camera.repo.PostJsonLambda
import app.camera.repo.PostJsonTask
import app.camera.repo.PutJsonLambda
import app.json.JsonUtils
import app.log.AppLog
import app.network.Result2
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils
import app.viewtree.FlowConverter
import com.mkxzg.portrait.gallery.R
import model.TemplateSubmitModel
import org.json.JSONObject

class SubmitDiamondJob(
    private val submitModel: TemplateSubmitModel,
    private val viewModel: CreativeTemplateViewModel,
) {
    suspend fun submit(scope: LiveDataScope<Pair<Boolean, String>>) {
        when (submitModel.status) {
            // Only the diamond amount is modified.
            0, 1, 2 -> {
                // The keys come from the property names through reflection references, so the body
                // is {"id": …, "diamondAmount": …} and the keys follow any renaming of those
                // properties.
                val jsonObject = HashMap<String, Any>().apply {
                    put(submitModel::id.name, submitModel.id)
                    put(submitModel::diamondAmount.name, submitModel.diamondAmount)
                }

                val repository = viewModel.repositoryLazy.value
                val posting = FlowConverter.wrap(
                    FlowUtils.flowOn(
                        delegate = FlowBuilder(PostJsonLambda(repository, JsonUtils.toJsonString(jsonObject))),
                        context = Dispatchers.IO
                    )
                )
                posting.collect(DiamondModifyCollector(scope))
            }
            // Modify the submitted template.
            4 -> {
                // The view model's Gson writes only @Expose fields, so the id is put afterwards to
                // make sure it is present, replacing the serialized value if id was already
                // exposed.
                val jsonObject = JSONObject(viewModel.gsonLazy.value.toJson(submitModel)).apply {
                    put(submitModel::id.name, submitModel.id)
                }

                val repository = viewModel.repositoryLazy.value
                val posting = FlowConverter.wrap(
                    FlowUtils.flowOn(
                        delegate = FlowBuilder<Any?> { PostJsonTask(repository, jsonObject.toString()).run(this) },
                        context = Dispatchers.IO
                    )
                )
                posting.collect(SubmitJsonCollector(scope))
            }

            else -> {
                // Starting submit.
                val repository = viewModel.repositoryLazy.value
                // This branch also catches status 3, negative values and anything above 4, each of
                // which sends a full submit.
                val posting = FlowConverter.wrap(
                    FlowUtils.flowOn(
                        delegate = FlowBuilder(PutJsonLambda(repository, viewModel.gsonLazy.value.toJson(submitModel))),
                        context = Dispatchers.IO
                    )
                )
                posting.collect(SubmitModelCollector(scope))
            }
        }
    }

    /**
     * Emits true with the diamond-modified message on Success and false with the diamond error
     * message on Error; any other Result2 value emits nothing.
     */
    class DiamondModifyCollector(private val scope: LiveDataScope<Pair<Boolean, String>>) :
        FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {

            if (value is Result2.Success) scope.emit(
                Pair(true, AppUtils.getString2(R.string.creative_template_modify_diamond_success))
            )

            if (value is Result2.Error) {
                val throwable = value.exception
                // The exception is logged only in debug builds, but the failure pair is emitted
                // either way; a null exception logs an empty message.
                if (DebugFlags.isEnabled()) {
                    val message = throwable?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    val tag = TagFormatter.logTag(logger, "REFACE_TAG", '[')
                    logger.error(
                        throwable,
                        LogFormatter.format(tag, "", message)
                    )
                }
                scope.emit(
                    Pair(false, AppUtils.getString2(R.string.creative_template_modify_diamond_error))
                )
            }
        }
    }

    /**
     * Reports a status-4 resubmission with the general submit success and error strings rather
     * than the diamond ones.
     */
    class SubmitJsonCollector(private val scope: LiveDataScope<Pair<Boolean, String>>) :
        FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {

            if (value is Result2.Success) scope.emit(
                Pair(true, AppUtils.getString2(R.string.creative_template_submit_success))
            )

            if (value is Result2.Error) {
                val throwable = value.exception
                if (DebugFlags.isEnabled()) {
                    val message = throwable?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    val tag = TagFormatter.logTag(logger, "REFACE_TAG", '[')
                    logger.error(
                        throwable,
                        LogFormatter.format(tag, "", message)
                    )
                }
                scope.emit(
                    Pair(false, AppUtils.getString2(R.string.creative_template_submit_error))
                )
            }
        }
    }

    /**
     * Handles the full-submit branch and emits the same strings as SubmitJsonCollector, so an
     * observer cannot tell these two paths apart by message.
     */
    class SubmitModelCollector(private val scope: LiveDataScope<Pair<Boolean, String>>) :
        FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {

            if (value is Result2.Success) scope.emit(
                Pair(true, AppUtils.getString2(R.string.creative_template_submit_success))
            )

            if (value is Result2.Error) {
                val throwable = value.exception
                if (DebugFlags.isEnabled()) {
                    val message = throwable?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    val tag = TagFormatter.logTag(logger, "REFACE_TAG", '[')
                    logger.error(
                        throwable,
                        LogFormatter.format(tag, "", message)
                    )
                }
                scope.emit(
                    Pair(false, AppUtils.getString2(R.string.creative_template_submit_error))
                )
            }
        }
    }
}
