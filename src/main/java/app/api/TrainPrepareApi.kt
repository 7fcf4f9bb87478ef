/*
 * Uploads a training-prepare batch as string query parameters plus a list of multipart parts, each
 * added to the body in list order, and decodes a TrainPrepareBean.
 */
package app.api

import app.model.TrainPrepareBean
import app.model3.BaseModel
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface TrainPrepareApi {

    @Multipart
    @POST("/task-producer/walker/v1/train-prepare")
    suspend fun submitTrainPrepare(
        @QueryMap queryMap: Map<String, String>,
        @Part files: List<MultipartBody.Part>
    ): BaseModel<TrainPrepareBean>
}
