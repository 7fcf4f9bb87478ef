package app.camera.repo

import app.api.CommonService
import app.api.PicUploadService
import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.exception.ApiException
import app.util3.FlowUtils
import app.network.ServiceRegistry
import coroutine.Dispatchers
import coroutine.flow.Flow
import coroutine.flow.flow
import net.api.PapiApiConfig
import net.api.TimeoutApiConfig

class HeadRepositoryState {

    // 初始化API服务
    val commonApi: CommonService = ServiceRegistry.getService(
        CommonService::class.java,
        PapiApiConfig::class.java
    )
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

        emit(response.data)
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

        emit(response.data)
    }, Dispatchers.IO)
}
