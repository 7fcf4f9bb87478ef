/*
 * Retrofit interface whose suspend call posts the whole event list as one JSON body to /video and
 * returns the parsed ReportResponse, throwing on an HTTP or parse failure.
 */
package app.api

import app.model.ReportResponse
import entity.ReportEventEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Event-report upload used by ReportRepository: the same endpoint as [VideoApi.reportVideo], a
 * batch of events as a JSON array answered by a bare ReportResponse (no BaseModel envelope).
 */
interface ReportService {
    @POST("/video")
    suspend fun submitReports(@Body reports: List<ReportEventEntity>): ReportResponse
}
