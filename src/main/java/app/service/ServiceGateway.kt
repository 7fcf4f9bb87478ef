package app.service

import app.api.AppV2Service
import app.network.ServiceRegistry
import net.api.AiPicApiConfig

class ServiceGateway {

    @JvmField
    val appService: AppV2Service

    init {
        // Obtained from the shared registry using the same service and config classes as
        // AppRepository.
        appService = ServiceRegistry.getOrCreateService(AppV2Service::class.java, AiPicApiConfig::class.java) as AppV2Service
    }
}
