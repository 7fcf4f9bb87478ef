/*
 * Sends a repository request for one template on the IO dispatcher and turns its outcome into
 * Result2 values through asResult. It then passes them to a collector that emits a success flag
 * with a message to this LiveData scope.
 */
package app.template.tab

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveDataScope
import app.camera.repo.DelayedFetchTask
import app.camera.repo.DelayedRequestLambda
import app.model.UserTemplateModel
import app.flow.asResult
import flow.FlowBuilder
import kotlinx.coroutines.flow.flowOn

suspend fun LiveDataScope<Pair<Boolean, String>>.applyTemplateCoroutine(
    template: UserTemplateModel,
    viewModel: TemplateViewModel
) {

    // 状态为 4 的模板走另一种删除请求
    if (template.status == 4) {

        // A null template id becomes 0L, so the request still runs.
        val task = app.camera.repo.DelayedFetchTask(
            viewModel.repository.value,
            template.id?.toLong() ?: 0L
        )
        FlowBuilder<Any?> { task.run(this) }.flowOn(
            Dispatchers.IO
        ).asResult().collect(DeleteTemplateCollector(this@applyTemplateCoroutine))
    } else {
        FlowBuilder(app.camera.repo.DelayedRequestLambda(
            viewModel.repository.value,
            template.id?.toLong() ?: 0L
        )).flowOn(
            Dispatchers.IO
        ).asResult().collect(DeleteTemplateFallbackCollector(this))
    }
}
