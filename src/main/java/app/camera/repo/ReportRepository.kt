/*
 * Holds the local store from the app database and the registry's report service, both built at
 * construction, for the report callables.
 */
package app.camera.repo

import app.api.ReportService
import config.ReportServiceInfo
import app.task.db.LocalStore
import com.valnonix.ai.camera.data.db.DatabaseHolder
import app.network.ServiceRegistry

class ReportRepository{
    val dao: LocalStore = DatabaseHolder.appDatabase.sourceDao()
    val reportService: ReportService = ServiceRegistry.getService(ReportService::class.java, ReportServiceInfo::class.java)
}
