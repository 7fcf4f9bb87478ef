/*
 * Builds cold flows that each make one call on AppV2Service, check the response with AppUtils, and
 * either emit its data once or fail with ApiException. Both services are obtained when the
 * repository is constructed, commonService under PapiApiConfig and appService under
 * AiPicApiConfig, and the lambdas in this package read appService through the repository. loadPage
 * and removeRecord hand the request to PageLoadLambda and RecordRemoveLambda, while
 * observeThirdParty and getTheme inline the same check. Nothing is requested until a returned flow
 * is collected, and each new collection repeats the request.
 */
package app.camera.repo

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import app.api.AppV2Service
import app.api.CommonService
import app.exception.ApiException
import flow.FlowBuilder
import app.network.ServiceRegistry
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import net.api.AiPicApiConfig
import net.api.PapiApiConfig

class ThirdPartyRepository {
    val commonService: CommonService =
        ServiceRegistry.getService(CommonService::class.java, PapiApiConfig::class.java)
    val appService: AppV2Service =
        ServiceRegistry.getService(AppV2Service::class.java, AiPicApiConfig::class.java)

    /**
     * Passes thirdId to getByName; unlike the methods below, no flowOn(IO) is applied to the
     * returned flow.
     */
    fun observeThirdParty(thirdId: String): kotlinx.coroutines.flow.Flow<Any?> {
        return FlowBuilder<Any?> {
            // The block's receiver is the collector, so the emit below goes to whoever collects
            // the returned flow.
            val collector: FlowCollector<Any?> = this
            val response = appService.getByName(thirdId)
            if (!AppUtils.isSuccessful(response)) throw ApiException(
                AppUtils.getStatusCode(
                    response
                ), AppUtils.getMessage(response)
            )
            collector.emit(response.data)
        }
    }

    /** One page (20 templates) of the template feed (PageLoadLambda, GET /api/v1/template/list). */
    @Suppress("UNCHECKED_CAST")
    fun loadPage(page: Int): kotlinx.coroutines.flow.Flow<List<app.model3.ImageTemplateResponse>?> =
        kotlinx.coroutines.flow.flow<Any?> { PageLoadLambda(this@ThirdPartyRepository, page).invoke(this) }
            .map { it as List<app.model3.ImageTemplateResponse>? }
            .flowOn(kotlinx.coroutines.Dispatchers.IO)

    /**
     * Reports a tap on the template card [templateId] (RecordRemoveLambda; AppV2Service.removeRecord
     * is the template click report, not a delete).
     */
    fun removeRecord(templateId: Long): kotlinx.coroutines.flow.Flow<Any?> =
        kotlinx.coroutines.flow.flow<Any?> { RecordRemoveLambda(this@ThirdPartyRepository, templateId).invoke(this) }
            .flowOn(kotlinx.coroutines.Dispatchers.IO)

    /** One template by id (GET /api/v1/template/one), on the IO dispatcher. */
    fun getTheme(templateId: Long): kotlinx.coroutines.flow.Flow<app.model3.ImageTemplateResponse?> = kotlinx.coroutines.flow.flow {
        // Makes the same id-only lookupRecord call as RecordLookupLambda, but inline and typed as
        // a single template.
        val response = appService.lookupRecord(templateId, null)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(response), AppUtils.getMessage(response)
        )
        // The data is emitted without a null check, so a successful response with null data yields
        // one null element.
        emit(response.data)
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)
}
