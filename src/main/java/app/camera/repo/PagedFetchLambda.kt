/*
 * Loads one page of community task responses from the repository's service and emits that page's
 * data. If the call is not successful, it throws ApiException with the response's status code and
 * message.
 */
package app.camera.repo

import app.exception.ApiException
import app.model3.CommunityResponse
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/** Remote fetch that loads a page */
class PagedFetchLambda(
	private val service: TaskPagerRepository,
	private val page: Int,
	private val pageSize: Int,
	private val sortOrder: Int?
) {
	suspend operator fun invoke(collector: FlowCollector<List<CommunityResponse>?>) {
		val resp = service.service.getTaskPage(page, pageSize, sortOrder)
		if (!AppUtils.isSuccessful(resp))
			throw ApiException(AppUtils.getStatusCode(resp), AppUtils.getMessage(resp))
		// The data may be null, and the collector's nullable list type allows that.
		collector.emit(resp.data)
	}
}
