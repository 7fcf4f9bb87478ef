package app.camera.repo

import app.network.BaseClientConfig
import com.valnonix.ai.camera.data.db.DatabaseHolder

class ServerCheckRepository : BaseRepository() {

    val recordDao = DatabaseHolder.appDatabase.reportEventDao()

    suspend fun isServerAvailable(): Boolean {
        val params = BaseClientConfig.buildCommonParams()
        val res = service.checkServerStatus(params)
        // True only when the call succeeds and data holds a result that is boolean true; a missing
        // result counts as unavailable.
        return res.success && res.data?.get("result")?.asBoolean == true
    }
}
