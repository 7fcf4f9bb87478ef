package app.camera.repo

import app.api.AppV2Service
import app.network.ServiceRegistry
import kotlinx.coroutines.flow.flow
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
}
