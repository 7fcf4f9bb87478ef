/*
 * Declares the Retrofit endpoints under the task-producer path: submitting and polling image
 * tasks, submitting and listing training tasks and their prepare batches, portrait defaults and
 * deletes, image enhancement, style and face edits, plus raw file streaming and bucket upload.
 * Replies decode into BaseModel rather than the BaseModelV2 of the main API. Bodies are either
 * loose Maps or ready RequestBody values, and the submit calls return response objects while the
 * matching result getters take a task id string.
 */
package app.api

import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.model.TrainSubmitResultBean
import app.model3.BaseModel
import app.model3.ImageTaskResponse
import app.model3.ImageTaskResultResponse
import app.model3.ImageTransResponse
import app.model3.QueryImageResponse
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface TaskProducerApi {

    @GET("/task-producer/walker/v1/image-result/list")
    suspend fun getImageResultList(@Query("modelKey") modelKey: String): BaseModel<List<ImageTaskResultResponse>>

    @GET("/task-producer/walker/v1/image-task-result")
    suspend fun getImageTaskResult(@Query("imageTaskId") taskId: String): BaseModel<ImageTaskResultResponse>

    /**
     * The JsonElement payload leaves the data as an undecoded Gson tree for the caller to inspect.
     */
    @POST("/task-producer/walker/user/v1/logout")
    suspend fun logout(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<JsonElement>

    @POST("/task-producer/walker/v1/image-task/del")
    suspend fun deleteImageTask(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<JsonElement>

    @POST("/task-producer/walker/v1/submit-image-task")
    suspend fun submitImageTask(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<ImageTaskResponse>

    /**
     * A null taskId is left out of the query string instead of being sent empty.
     */
    @GET("/task-producer/walker/v1/train-task-result")
    suspend fun getTrainTaskResult(@Query("trainTaskId") taskId: String?): BaseModel<TrainResultBean>

    @GET("/task-producer/walker/v1/train-result/list")
    suspend fun getTrainResultList(): BaseModel<List<TrainResultBean>>

    @POST("/task-producer/walker/v1/submit-train-task")
    suspend fun submitTrainTask(
        @Body submitJson: RequestBody
    ): BaseModel<TrainSubmitResultBean>

    @GET("/task-producer/walker/v1/train-prepare/list")
    suspend fun getTrainPrepareList(@Query("uploadTaskType") uploadTaskType: String): BaseModel<List<TrainPrepareBean>>

    // ============================================================
    // 人像相关接口
    // ============================================================

    @POST("/task-producer/walker/v1/train-task/make-default")
    suspend fun makeDefaultTrainTask(@Body makeJson: RequestBody): BaseModel<Map<String, Any>>

    /**
     * Payloads typed Any or Map<String, Any> give the caller untyped values rather than a model
     * class.
     */
    @POST("/task-producer/walker/v1/train-task/head-portrait/make-default")
    suspend fun makeDefaultHeadPortrait(@Body makeJson: RequestBody): BaseModel<Any>

    @POST("/task-producer/walker/v1/train-task/del")
    suspend fun deleteTrainTask(@Body delJson: RequestBody): BaseModel<Map<String, Any>>

    @POST("/task-producer/walker/v1/train-prepare/del/task")
    suspend fun deleteTrainPrepareTask(@Body delJson: RequestBody): BaseModel<Any>

    @POST("/task-producer/walker/v1/train-prepare/del/task-item")
    suspend fun deleteTrainPrepareTaskItem(@Body delJson: RequestBody): BaseModel<Any>


    @Multipart
    @POST("/task-producer/image/enhance/v1/definition")
    suspend fun enhanceImageDefinition(@Part file: MultipartBody.Part): BaseModel<String>

    @Multipart
    @POST("/task-producer/image/enhance/v1/colourant")
    suspend fun enhanceImageColourant(@Part file: MultipartBody.Part): BaseModel<String>

    // 提交超分任务
    @POST("/task-producer/walker/tools/v1/image/upscaling")
    suspend fun upscaleImage(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<ImageTaskResponse>

    // 人像编辑属性
    @POST("/task-producer/patch/v1/face/edit/attr")
    suspend fun editFaceAttr(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<ImageTransResponse>

    @POST("/task-producer/patch/v1/style-trans")
    suspend fun styleTrans(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<ImageTransResponse>

    @GET("/task-producer/image/enhance/v1/image/query")
    suspend fun getImageQuery(@Query("taskId") taskId: String): BaseModel<QueryImageResponse>

    @Streaming
    @GET
    suspend fun downloadStream(@Url url: String): ResponseBody

    @Multipart
    @POST("/task-producer/bucket/file/upload")
    suspend fun uploadBucketFile(@Part file: MultipartBody.Part): BaseModel<String>
}
