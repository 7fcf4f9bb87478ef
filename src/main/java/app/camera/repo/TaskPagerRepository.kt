package app.camera.repo

import app.api.AppV2Service
import app.network.ServiceRegistry
import app.exception.ApiException
import app.model3.CommunityResponse
import app.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import net.api.AiPicApiConfig

class TaskPagerRepository {
    val service = ServiceRegistry.getService(AppV2Service::class.java, AiPicApiConfig::class.java) as AppV2Service
    /**
     * Each collection sends one fetchPage request and emits its raw result without checking
     * whether it succeeded.
     */
    fun createPager(page: Int, taskId: Int?) = flow {
        // Page size is fixed at 20
        emit(service.fetchPage(page, 20, taskId))
    }

    /** One page (20 posts) of the community feed, of one user when [bizId] is set (PagedFetchLambda). */
    fun fetchPage(page: Int, bizId: Int?): Flow<List<CommunityResponse>> =
        flow<List<CommunityResponse>?> { PagedFetchLambda(this@TaskPagerRepository, page, 20, bizId).invoke(this) }
            .map { it ?: emptyList() }
            .flowOn(Dispatchers.IO)

    /** Deletes the user's own post [communityId]; emits Unit when done, throws ApiException otherwise. */
    fun removeItemRequest(communityId: Long): Flow<Unit> = flow {
        val response = service.deleteCommunity(communityId)
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /** The post [communityId] as the server has it now (RemoteFetchLambda). */
    fun updateItemRequest(communityId: Long): Flow<CommunityResponse> =
        flow<CommunityResponse?> { RemoteFetchLambda(this@TaskPagerRepository, communityId).invoke(this) }
            .transform { if (it != null) emit(it) }
            .flowOn(Dispatchers.IO)
}
