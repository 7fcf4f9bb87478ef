/*
 * Fetches one income page for AppRepository.collectPage, emitting the response data or throwing
 * ApiException built from the response's status and message.
 */
package app.service

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectPage(collector: FlowCollector<Any?>, repo: AppRepository, page: Int) {
    // Pages are requested with a fixed size of 20
    val response = repo.appService.getPage(page, 20)
    if (AppUtils.isSuccessful(response)) {
        // Null data is emitted as well, since the caller casts to a nullable type.
        collector.emit(response.data)
        return
    }
    throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
}
