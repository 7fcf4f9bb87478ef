package app.creative.edit

import androidx.lifecycle.d0_2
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
import ih.p0_2
import lh.f_2
import lh.j0_2
import model.TemplateSubmitModel
import org.json.JSONObject

class SubmitDiamondJob(
    private val submitModel: TemplateSubmitModel,
    private val viewModel: CreativeTemplateViewModel,
) {
    suspend fun submit(scope: d0_2<Pair<Boolean, String>>) {
        when (submitModel.status) {
            // Only the diamond amount is modified.
            0, 1, 2 -> {
                val jsonObject = HashMap<String, Any>().apply {
                    put("", submitModel.id)
                    put(submitModel::diamondAmount.name, submitModel.diamondAmount)
                }

                val repository = viewModel.repositoryLazy.value
                val posting = FlowConverter.wrap(
                    FlowUtils.flowOn(
                        delegate = j0_2(PostJsonLambda(repository, JsonUtils.toJsonString(jsonObject), null)),
                        context = p0_2.b
                    )
                )
                posting.a(DiamondModifyCollector(scope))
            }
            // Modify the submitted template.
            4 -> {
                val jsonObject = JSONObject(viewModel.gsonLazy.value.toJson(submitModel)).apply {
                    put("", submitModel.id)
                }

                val repository = viewModel.repositoryLazy.value
                val posting = FlowConverter.wrap(
                    FlowUtils.flowOn(
                        delegate = j0_2(PostJsonTask(repository, jsonObject.toString(), null)),
                        context = p0_2.b
                    )
                )
                posting.a(SubmitJsonCollector(scope))
            }

            else -> {
                // Starting submit.
                val repository = viewModel.repositoryLazy.value
                val posting = FlowConverter.wrap(
                    FlowUtils.flowOn(
                        delegate = j0_2(PutJsonLambda(repository, viewModel.gsonLazy.value.toJson(submitModel), null)),
                        context = p0_2.b
                    )
                )
                posting.a(SubmitModelCollector(scope))
            }
        }
    }

    class DiamondModifyCollector(private val scope: d0_2<Pair<Boolean, String>>) :
        f_2<Result2<String>> {
        override suspend fun b(value: Result2<String>) {

            if (value is Result2.Success) scope.b(
                Pair(true, AppUtils.getString2(R.string.creative_template_modify_diamond_success))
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
                scope.b(
                    Pair(false, AppUtils.getString2(R.string.creative_template_modify_diamond_error))
                )
            }
        }
    }

    class SubmitJsonCollector(private val scope: d0_2<Pair<Boolean, String>>) :
        f_2<Result2<String>> {
        override suspend fun b(value: Result2<String>) {

            if (value is Result2.Success) scope.b(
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
                scope.b(
                    Pair(false, AppUtils.getString2(R.string.creative_template_submit_error))
                )
            }
        }
    }

    class SubmitModelCollector(private val scope: d0_2<Pair<Boolean, String>>) :
        f_2<Result2<String>> {
        override suspend fun b(value: Result2<String>) {

            if (value is Result2.Success) scope.b(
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
                scope.b(
                    Pair(false, AppUtils.getString2(R.string.creative_template_submit_error))
                )
            }
        }
    }
}
