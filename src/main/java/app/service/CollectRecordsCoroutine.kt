/*
 * Fetches one withdraw-record page for ServiceGateway.collectRecords, emitting the response data
 * or throwing ApiException built from the response's status and message.
 */
package app.service

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectRecords(collector: FlowCollector<Any?>, gateway: ServiceGateway, page: Int) {
    // Pages are requested with a fixed size of 20
    val response = gateway.appService.getRecords(page, 20)
    if (AppUtils.isSuccessful(response)) {
        // Null data is emitted as well, since the gateway casts to WithdrawDetailInfo?.
        collector.emit(response.data)
        return
    }
    throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
}
