package app.api

import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.model3.BaseModel
import app.model3.ImageTaskResponse
import app.model3.ImageTaskResultResponse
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

/**
 * Retrofit endpoints of the task producer used by the repositories (resolved under PapiApiConfig).
 * The paths are those of TaskProducerApi; every call returns the BaseModel envelope, except
 * [download], which streams a file.
 */
interface CommonService {

    /** The digital avatar photo sets of one upload type (e.g. "WALKER_DIGITAL_AVATAR"). */
    @GET("/task-producer/walker/v1/train-prepare/list")
    suspend fun getDigitalAvatars(@Query("uploadTaskType") uploadTaskType: String): BaseModel<List<TrainPrepareBean>>

    /** The user's training tasks and their state. */
    @GET("/task-producer/walker/v1/train-result/list")
    suspend fun getTrainTasks(): BaseModel<List<TrainResultBean>>

    /** Deletes a training task; data holds "removeResult". */
    @POST("/task-producer/walker/v1/train-task/del")
    suspend fun removeTrainTask(@Body delJson: RequestBody): BaseModel<Map<String, Any>>

    /** State of one image (making) task. */
    @GET("/task-producer/walker/v1/image-task-result")
    suspend fun queryTaskStatus(@Query("imageTaskId") taskId: String): BaseModel<ImageTaskResultResponse>

    /** Starts making a template with the user's avatar; data holds the image task id. */
    @POST("/task-producer/walker/v1/submit-image-task")
    suspend fun submitMaterial(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<ImageTaskResponse>

    /** Removes one photo from a prepared training set. */
    @POST("/task-producer/walker/v1/train-prepare/del/task-item")
    suspend fun submitTaskItem(@Body delJson: RequestBody): BaseModel<Any>

    /** Removes a prepared training set. */
    @POST("/task-producer/walker/v1/train-prepare/del/task")
    suspend fun deleteTrainPrepareTask(@Body delJson: RequestBody): BaseModel<Any>

    /** Deletes one image task (a made result) of a training task. */
    @POST("/task-producer/walker/v1/image-task/del")
    suspend fun submitTrainTask(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<JsonElement>

    /** The made images of one model. */
    @GET("/task-producer/walker/v1/image-result/list")
    suspend fun getTaskItems(@Query("modelKey") modelKey: String): BaseModel<List<ImageTaskResultResponse>>

    /** Starts an upscaling task. */
    @POST("/task-producer//walker/tools/v1/image/upscaling")
    suspend fun upscaleImage(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseModel<ImageTaskResponse>

    /** Uploads a photo for definition enhancement; data is the id to poll. */
    @Multipart
    @POST("/task-producer/image/enhance/v1/definition")
    suspend fun uploadPart(@Part file: MultipartBody.Part): BaseModel<String?>

    /** Uploads a photo for colouring; data is the id to poll. */
    @Multipart
    @POST("/task-producer/image/enhance/v1/colourant")
    suspend fun uploadPartRaw(@Part file: MultipartBody.Part): BaseModel<String?>

    /** Streams the file at [url]. */
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
