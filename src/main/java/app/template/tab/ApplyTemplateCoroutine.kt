package app.template.tab

import androidx.lifecycle.LiveDataScope
import app.camera.repo.DelayedFetchTask
import app.camera.repo.DelayedRequestLambda
import app.model.UserTemplateModel
import app.util3.flowOnDispatcher
import app.viewtree.asFlow
import ih.p0_2

suspend fun LiveDataScope<Pair<Boolean, String>>.applyTemplateCoroutine(
    template: UserTemplateModel,
    viewModel: TemplateViewModel
) {

    // 状态为 4 的模板走另一种删除请求
    if (template.status == 4) {

        app.camera.repo.DelayedFetchTask(
            template.id?.toLong() ?: 0L
        ).flowOnDispatcher(
            p0_2.b
        ).asFlow().a(DeleteTemplateCollector(this@applyTemplateCoroutine))
    } else {
        app.camera.repo.DelayedRequestLambda(
            template.id?.toLong() ?: 0L
        ).flowOnDispatcher(
            p0_2.b
        ).asFlow().a(DeleteTemplateFallbackCollector(this))
    }
}
