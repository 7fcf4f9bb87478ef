/*
 * Obtains the AppV2Service instance from ServiceRegistry under AiPicApiConfig, once per provider
 * instance.
 */
package app.camera.repo

import app.api.AppV2Service
import app.network.ServiceRegistry
import net.api.AiPicApiConfig

class AppServiceProvider {
    val appService: AppV2Service =
        ServiceRegistry.getService(AppV2Service::class.java, AiPicApiConfig::class.java)
}
