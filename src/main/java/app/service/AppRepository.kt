package app.service

import app.api.AppV2Service
import app.camera.repo.CurrentUserRepository
import app.network.ServiceRegistry
import app.model.RevenueDetailInfo
import app.model.UserInfo
import app.model.WechatAuthInfo
import app.model.WithdrawResult
import app.request.PageRequest
import app.request.QueryRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.api.AiPicApiConfig

class AppRepository {

    @JvmField
    val appService: AppV2Service

    @JvmField
    val buffer: CurrentUserRepository

    init {
        // The service is taken from the shared registry, keyed by the interface and config class.
        appService = ServiceRegistry.getOrCreateService(AppV2Service::class.java, AiPicApiConfig::class.java) as AppV2Service
        buffer = CurrentUserRepository()
    }

    /** The signed-in user (GET /api/v1/user/info, stored as the current user). */
    val authInfo: Flow<UserInfo?> get() = buffer.observeUser()

    /** One page (20) of the income records (CollectPageCoroutine). */
    fun collectPage(page: Int): Flow<RevenueDetailInfo?> = flow<Any?> {
        app.service.collectPage(this, this@AppRepository, page)
    }.map { it as RevenueDetailInfo? }.flowOn(Dispatchers.IO)

    /** The WeChat account of the auth [code] (FetchNamedCoroutine). */
    suspend fun fetchNamed(code: String): WechatAuthInfo = app.service.fetchNamed(this, code) as WechatAuthInfo

    /** Binds the WeChat account for withdrawals (SubmitRecordCoroutine). */
    suspend fun submitRecord(request: PageRequest) = app.service.submitRecord(this, request)

    /** Withdraws the income to the bound WeChat account (QueryRecordCoroutine). */
    suspend fun withdraw(request: QueryRequest): WithdrawResult = queryRecord(this, request) as WithdrawResult
}
