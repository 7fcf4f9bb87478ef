/*
 * Flow body that requests one page of notifications through the repository's service, throws
 * ApiException on a failed response, and otherwise emits that page once.
 */
package app.camera.repo

import app.exception.ApiException
import app.model3.NotificationInfo
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class FetchItemsLambda(
    private val repository: ItemRepository,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun FlowCollector<List<NotificationInfo>>.invoke() {
        val response = repository.service.getNotifications(page, pageSize)
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        // A missing body or list emits an empty list, never null.
        emit(response.data?.lists ?: emptyList())
    }
}
