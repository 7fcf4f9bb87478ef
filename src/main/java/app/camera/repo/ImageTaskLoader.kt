/*
 * Requests an upscale of one image within an image task and emits the image task id the server
 * returns. The request carries both ids, the lowercased client locale, a fixed package name and
 * the stored user id.
 */
package app.camera.repo

import app.core.AppPreferences
import app.exception.ApiException
import app.model3.ImageTaskResponse
import app.network.BaseClientConfig
import kotlinx.coroutines.flow.FlowCollector

class ImageTaskLoader(
    private val imageTaskId: String,
    private val imageId: String,
    private val repository: GalleryRepository
) {
    // 核心加载逻辑
    suspend fun load(collector: FlowCollector<String>) {
        // 构建请求参数
        val params = mapOf(
            "imageTaskId" to this.imageTaskId,
            "imageId" to imageId,
            "cc" to BaseClientConfig.getLocale().lowercase(),
            "pkg" to "com.example.portrait.gallery",
            "userId" to AppPreferences.getUserId()
        )

        // API调用
        val response = repository.service.upscaleImage(params)

        // 结果处理
        val result = if (response.success && response.data != null) {
            val responseData = response.data as ImageTaskResponse

            responseData.imageTaskId
        } else {
            // Also reached when success is true but data is null, so the thrown code and message
            // come from that response.
            throw ApiException(
                response.code,
                response.msg
            )
        }

        // 结果发射
        collector.emit(result)
    }
}
