package app.service

import app.api.AppV2Service
import app.camera.repo.CurrentUserRepository
import app.network.ServiceRegistry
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
}
