/*
 * Posts a batch of events as one list body to /video, reading a bare ReportResponse.
 */
package app.api

import app.model.ReportResponse
import entity.ReportEventEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoApi {
    @POST("/video")
    suspend fun reportVideo(@Body paramsMap: List<ReportEventEntity>): ReportResponse
}
