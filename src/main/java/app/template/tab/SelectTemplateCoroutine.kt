package app.template.tab

import androidx.lifecycle.LiveDataScope
import app.camera.repo.PagedRequestLambda
import app.model.UserTemplateModel
import app.util3.flowOnDispatcher
import app.viewtree.asFlow
import ih.p0_2

suspend fun LiveDataScope<Pair<Boolean, String>>.selectTemplateCoroutine(
    template: UserTemplateModel,
    viewModel: TemplateViewModel,
    isOnShelf: Boolean
) {

    app.camera.repo.PagedRequestLambda(
        template.id?.toLong() ?: 0L,
        if (isOnShelf) 1 else 0
    ).flowOnDispatcher(
        p0_2.b
    ).asFlow().a(ToggleShelfCollector(this, isOnShelf))
}
