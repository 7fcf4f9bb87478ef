/*
 * Holds one service instance from ServiceRegistry that the task classes in this package reach
 * through repository.service, and wraps two calls on it. queryTaskStatus suspends and either
 * returns the model or throws. submitMaterial builds a request map and returns a flow that emits
 * the new image task id.
 */
package app.camera.repo

import app.api.CommonService
import app.context.AppContextHolder
import app.core.AppPreferences
import app.exception.ApiException
import app.event.TrainDoneEvent
import app.model3.BaseModel
import app.model3.ImageTaskResultResponse
import app.network.BaseClientConfig
import app.network.ServiceRegistry
import app.util3.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import flow.FlowBuilder
import net.api.PapiApiConfig

class GalleryRepository {
    /**
     * Resolved once per repository instance, and other classes read it directly.
     */
    val service = ServiceRegistry.getService(CommonService::class.java, PapiApiConfig::class.java)

    suspend fun queryTaskStatus(taskId: String): BaseModel<ImageTaskResultResponse> {
        val baseModel = service.queryTaskStatus(taskId)
        // Only statuses 200000 and 200002 count as a valid task state
        if (baseModel.data?.status != 200000 && baseModel.data?.status != 200002) {
            // A null data or status also fails the check, so ApiException may get a null code.
            throw ApiException(baseModel.data?.status, "制作失败")
        }
        return baseModel
    }

    fun submitMaterial(trainTaskId: String, thirdId: String, thirdMaterialItemId: String, materialCategoryName:String, thirdMaterialItemUrl: String): Flow<String?> = FlowUtils.flowOn(FlowBuilder<String?> {
        val params = mapOf(
            "trainTaskId" to trainTaskId,
            "thirdId" to thirdId,
            "thirdMaterialItemId" to thirdMaterialItemId,
            "cc" to BaseClientConfig.getLocale().lowercase(),
            "pkg" to "com.example.portrait.gallery",
            "userId" to AppPreferences.getUserId(),
            "materialCategoryName" to materialCategoryName,
            "thirdMaterialItemUrl" to thirdMaterialItemUrl
        )
        val res = service.submitMaterial(params)
        if (res.success) {
            // This may emit null when data is missing, and the event is posted only after emit
            // returns.
            emit(res.data?.imageTaskId)
            AppContextHolder.postEvent(TrainDoneEvent())
        } else {
            throw ApiException(res.code, res.msg)
        }

    }, Dispatchers.IO)
}
