/*
 * Holds the report-event DAO and checks the server by sending the common client parameters through
 * the logout call.
 */
package app.camera.repo

import app.network.BaseClientConfig
import com.valnonix.ai.camera.data.db.DatabaseHolder

class ServerCheckRepository : BaseRepository() {

    val recordDao = DatabaseHolder.appDatabase.reportEventDao()

    suspend fun isServerAvailable(): Boolean {
        val params = BaseClientConfig.buildCommonParams()
        // The task-producer side of the account deletion (POST /task-producer/walker/user/v1/logout).
        val res = service.logout(params)
        // True only when the call succeeds and its data is a JsonObject whose result is true.
        return res.success && (res.data as? com.google.gson.JsonObject)?.get("result")?.asBoolean == true
    }
}
