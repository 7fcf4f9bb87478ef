/*
 * Gets the app's AppV2Service from the service registry and uses it for two calls. One call
 * fetches subscription records. The other checks a login and turns the server's message into
 * display text.
 */
package app.camera.repo

import app.api.AppV2Service
import app.context.SubscribeRecord
import app.network.ErrorCodes
import app.network.ServiceRegistry
import app.utils.AppUtils
import net.api.AiPicApiConfig

class AccountRepository {
    val service = ServiceRegistry.getService(AppV2Service::class.java, AiPicApiConfig::class.java) as AppV2Service
    /**
     * A null data field gives an empty list instead of null.
     */
    suspend fun fetchTaskList(): List<SubscribeRecord> = service.fetchTasks().data ?: emptyList()

    suspend fun login(name: String, pwd: String): Pair<Boolean, String> {
        val resp = service.auditUser(hashMapOf("name" to name, "pwd" to pwd))
        AppRepository().collectSafely()
        val ok = AppUtils.isSuccessful(resp)
        val msg = AppUtils.getMessage(resp) ?: ""

        // Map the server message to a known error code and its display text
        var code = 0
        // The first code whose error text exactly equals the server message wins. If no code
        // matches, code stays 0 and the display string is empty.
        for (c in ErrorCodes.allCodes()) {
            val m = ErrorCodes.getErrorCode(c)
            if (msg == m) { code = c; break }
        }
        val display = if (code != 0) ErrorCodes.getMessage(code) else ""
        return ok to display
    }
}
