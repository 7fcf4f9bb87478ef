/*
 * Sends a shelf-state request for one template on the IO dispatcher and reports its Result2
 * outcome through ToggleShelfCollector as a (success, message) pair.
 */
package app.template.tab

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveDataScope
import app.camera.repo.PagedRequestLambda
import app.model.UserTemplateModel
import app.flow.asResult
import flow.FlowBuilder
import kotlinx.coroutines.flow.flowOn

suspend fun LiveDataScope<Pair<Boolean, String>>.selectTemplateCoroutine(
    template: UserTemplateModel,
    viewModel: TemplateViewModel,
    isOnShelf: Boolean
) {

    // isOnShelf is passed as 1 or 0, and a null id as 0L.
    FlowBuilder(app.camera.repo.PagedRequestLambda(
        viewModel.repository.value,
        template.id?.toLong() ?: 0L,
        if (isOnShelf) 1 else 0
    )).flowOn(
        Dispatchers.IO
    ).asResult().collect(ToggleShelfCollector(this, isOnShelf))
}
