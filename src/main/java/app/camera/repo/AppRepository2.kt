package app.camera.repo

import app.api.AppV2Service
import config.AppV2ServiceInfo
import app.network.ServiceRegistry

/**
 * The service is looked up once for each repository instance.
 */
class AppRepository2 {
    val appService: AppV2Service = ServiceRegistry.getService(
        AppV2Service::class.java,
        AppV2ServiceInfo::class.java
    )

}
