package app.service

import app.exception.ApiException
import app.utils.AppUtils
import lh.f_2

internal suspend fun collectPage(collector: f_2<Any?>, repo: AppRepository, page: Int) {
    // Pages are requested with a fixed size of 20
    val response = repo.appService.getPage(page, 20)
    // Success passes the data to the collector even when null; failures throw instead of emitting.
    if (AppUtils.isSuccessful(response)) {
        collector.b(response.data)
        return
    }
    throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
}
