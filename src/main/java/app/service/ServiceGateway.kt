/*
 * Exposes the withdraw-record listing as a flow that runs on Dispatchers.IO and casts each emitted
 * value to WithdrawDetailInfo?. The service comes from ServiceRegistry with the same arguments
 * AppRepository uses.
 */
package app.service

import app.api.AppV2Service
import app.network.ServiceRegistry
import app.model.WithdrawDetailInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.api.AiPicApiConfig

class ServiceGateway {

    @JvmField
    val appService: AppV2Service

    init {
        appService = ServiceRegistry.getOrCreateService(AppV2Service::class.java, AiPicApiConfig::class.java) as AppV2Service
    }

    /** One page (20) of the withdraw records (CollectRecordsCoroutine). */
    fun collectRecords(page: Int): Flow<WithdrawDetailInfo?> = flow<Any?> {
        // The qualified name calls the package-level function, not this method, so there is no
        // recursion.
        app.service.collectRecords(this, this@ServiceGateway, page)
    }.map { it as WithdrawDetailInfo? }.flowOn(Dispatchers.IO)
}
