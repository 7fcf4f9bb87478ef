package app.camera.repo

import app.api.CommonService
import app.api.PicUploadService
import app.api.TaskProducerApi
import app.api.TrainPrepareApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.File
import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.exception.ApiException
import app.util3.FlowUtils
import app.network.ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.api.PapiApiConfig
import net.api.TimeoutApiConfig

class HeadRepositoryState {

    // 初始化API服务
    val commonApi: CommonService = ServiceRegistry.getService(
        CommonService::class.java,
        PapiApiConfig::class.java
    )
    /** The task-producer service under the name the task classes use (same instance as commonApi). */
    val service: CommonService get() = commonApi

    /**
     * Uploads use a different config from commonApi, so the two services are built separately.
     */
    val picUploadApi: PicUploadService = ServiceRegistry.getService(
        PicUploadService::class.java,
        TimeoutApiConfig::class.java
    )

    /**
     * 获取数字人头像
     * @return Flow<List<TrainPrepareBean>> 包含头像数据的数据流
     * @throws ApiException 当接口返回失败或非200状态码时抛出
     */
    fun fetchAvatars(): Flow<List<TrainPrepareBean>> = FlowUtils.flowOn(flow {
        // The avatar type is fixed, so only this one category is ever requested.
        val response = commonApi.getDigitalAvatars("WALKER_DIGITAL_AVATAR")

        // 响应数据校验
        if (!response.success || response.code != 200) {
            throw ApiException(response.code, response.msg)
        }

        emit(response.data ?: emptyList())
    }, Dispatchers.IO) // 指定在此调度器上执行

    /**
     * 获取训练任务状态
     * @return Flow<List<TrainResultBean>> 包含任务状态的数据流
     * @throws ApiException 当接口返回失败或非200状态码时抛出
     */
    fun fetchTrainTasks(): Flow<List<TrainResultBean>> = FlowUtils.flowOn(flow {
        // The call takes no arguments, and the same success and 200 check as fetchAvatars applies
        // below.
        val response = commonApi.getTrainTasks()

        // 响应数据校验
        if (!response.success || response.code != 200) {
            throw ApiException(response.code, response.msg)
        }

        emit(response.data ?: emptyList())
    }, Dispatchers.IO)

    /** Photo upload of a prepare task (multipart, the longer upload timeouts). */
    val trainPrepareApi: TrainPrepareApi = ServiceRegistry.getService(
        TrainPrepareApi::class.java,
        TimeoutApiConfig::class.java
    )

    /** Task-producer endpoints (submit training). */
    val taskProducerApi: TaskProducerApi = ServiceRegistry.getService(
        TaskProducerApi::class.java,
        PapiApiConfig::class.java
    )

    /** The user's prepare tasks again (same request as [fetchAvatars]). */
    fun fetchTasks(): Flow<List<TrainPrepareBean>> = fetchAvatars()

    /**
     * Uploads [files] to the prepare task [prepareTrainTaskId] (a new task when null) under
     * [fileTag] (SINGLE_UPLOAD / MULTI_UPLOAD); emits the task as the server returns it.
     */
    fun uploadFiles(files: List<File>, fileTag: String, prepareTrainTaskId: String?): Flow<TrainPrepareBean?> =
        FlowUtils.flowOn(flow<Any?> { FileUploader(files, fileTag, prepareTrainTaskId, this@HeadRepositoryState).emitTo(this) }
            .map { it as TrainPrepareBean? }, Dispatchers.IO)

    /** Deletes one uploaded photo of a prepare task; emits true when done. */
    fun deleteTrainPic(taskItemId: String, prepareTrainTaskId: String): Flow<Boolean> =
        SubmitTaskItem(prepareTrainTaskId, taskItemId, this)()

    /**
     * Makes the head [headPortraitId] the default head of the trained avatar [trainTaskId]
     * (HeadPortraitUploadLambda); emits Result.success(true), or Result.failure with the ApiException.
     */
    fun setDefaultHeadPortrait(trainTaskId: String, headPortraitId: String): Flow<Result<Boolean?>> =
        flow<Boolean?> { HeadPortraitUploadLambda(trainTaskId, headPortraitId, TrainClient())(this) }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }

    /** Gives up (deletes) the prepare task; emits true when done. */
    fun prepareTrain(prepareTrainTaskId: String): Flow<Boolean> = PrepareTrainTask(prepareTrainTaskId, this)()
}
