/*
 * Gets or creates an AppV2Service through the service registry, configured by AiPicApiConfig.
 */
package app.camera.repo

import app.api.AppV2Service
import net.api.AiPicApiConfig
import app.network.ServiceRegistry

class ApiServiceHolder {
    val service: AppV2Service = ServiceRegistry.getOrCreateService(
        AppV2Service::class.java,
        AiPicApiConfig::class.java
    )
}
