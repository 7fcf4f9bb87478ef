/*
 * Fetches the item list for one task id through the repository's service and emits it once, using
 * an empty list when data is null and throwing ApiException on failure.
 */
package app.camera.repo

import app.exception.ApiException
import app.util3.FlowUtils
import kotlinx.coroutines.Dispatchers
import flow.FlowBuilder

class FetchTaskItems(
    private val repository: GalleryRepository,
    private val taskId: String
) {
    operator fun invoke() = FlowUtils.flowOn(FlowBuilder {
        val res = repository.service.getTaskItems(taskId)
        if (res.success) {
            emit(res.data ?: emptyList())
        } else {
            throw ApiException(res.code, res.msg)
        }
    }, Dispatchers.IO)
}
