package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/** Deletes an uploaded picture (by its key) from the upload store. */
internal class StatusConfirmer(
    private val api: AppRepository2,
    private val key: String,
) {
    /**
     * Emits true on success instead of the response body. A failure throws ApiException with the
     * response's code and message.
     */
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val resp = api.appService.confirmStatus(key)
        if (AppUtils.isSuccessful(resp)) collector.emit(true)
        else throw ApiException(AppUtils.getStatusCode(resp), AppUtils.getMessage(resp))
    }
}
