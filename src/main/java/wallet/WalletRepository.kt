/*
 * Holds the AppV2Service client, which it gets from ServiceRegistry when the repository is
 * created.
 */
package wallet

import app.api.AppV2Service
import app.network.ServiceRegistry
import net.api.AppV2ServiceInfo

class WalletRepository {
    val apiService =
        ServiceRegistry.getService(AppV2Service::class.java, AppV2ServiceInfo::class.java)
}
