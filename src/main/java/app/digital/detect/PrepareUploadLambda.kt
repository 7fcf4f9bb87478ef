/*
 * Suspend step that starts multi-picture detection. It sets the state to Detecting and rebuilds
 * the detecting list from already uploaded MULTI_UPLOAD results plus the new paths. It then loads
 * each path and sorts it into either passing files or failure rows by size. Images that fail the
 * size check are first saved into the app's external cache directory. Both lists then go to
 * FilterPicturesContinuation, which is launched on the view model scope with the IO dispatcher.
 */
package app.digital.detect

import androidx.lifecycle.viewModelScope
import app.util2.ActionBinder
import app.config.SdkHolder
import app.context.AppContextHolder
import app.model.TrainPrepareBean
import app.model.UploadResult
import app.ui4.AppUtils
import app.ui4.BitmapSaveTask
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/* 准备上传：检查所选图片的尺寸，更新检测列表状态，再启动后续处理 */
class PrepareUploadLambda(
    private val viewModel: UploadViewModel,
    private val paths: MutableList<String>,
    private val request: TrainPrepareBean
) {
    /**
     * Order: results already uploaded, then the newly picked paths marked as detecting, then add-picture
     * slots, then plain empty slots up to maxItems.
     */
    private fun buildDetectingList(list: List<UploadResult>): MutableList<DetectingUiState> {
        val detectList = mutableListOf<DetectingUiState>()

        // A result with a null uploadResult becomes an empty image string.
        for (item in list) {
            val state = DetectingUiState(
                image = item.uploadResult ?: "",
                needDetecting = false
            )
            detectList += state
        }
        for (item in paths) {
            val state = DetectingUiState(
                image = item,
                needDetecting = true
            )
            detectList += state
        }
        // Example with maxItems 9: two results and three paths give 5 rows, three add-picture rows
        // bring the list to 8, then one empty row brings it to 9. With 8 or more rows, only empty
        // rows are added, since repeat with a negative count does nothing. A list already at
        // maxItems is neither padded nor trimmed.
        if (detectList.size < viewModel.maxItems) {
            val size = 8 - detectList.size
            repeat(size) {
                val state = DetectingUiState(
                    isAddPic = true
                )
                detectList += state
            }
            val size1 = viewModel.maxItems - detectList.size
            repeat(size1) {
                val state = DetectingUiState()
                detectList += state
            }
        }
        return detectList
    }

    suspend operator fun invoke() {
        val failList = mutableListOf<DetectFailUiState>()
        val filterFileUriList = mutableListOf<String>()
        // 选出标记为 MULTI_UPLOAD 且状态为 1 的已上传文件
        val fileList = request.uploadResultList
            ?.filter { result -> result.fileTag == "MULTI_UPLOAD" && result.status == 1 }
        // When uploadResultList is null, the previous detectingList is kept, but detectState still
        // becomes Detecting. update may rerun this lambda on contention, which is harmless because
        // the lambda only reads its inputs.
        viewModel.uiState.update { state ->
            val detectList = fileList?.let { buildDetectingList(it) }
            state.copy(
                detectState = DetectState.Detecting,
                detectingList = detectList ?: state.detectingList
            )
        }
        val loader = SdkHolder.sdk
        paths.forEach { item ->
            // 将图片加载为Bitmap对象，获得图片的宽度和高度
            val bitmap = loader.load(item, ActionBinder.defaultConfig())
            if (bitmap != null) {
                val width = bitmap.width
                val height = bitmap.height
                // 如果图片宽度小于512， 或者图片高度小于768，那么就是不合格的，记录不合格的原因。
                val tip = when {
                    // Width is checked first, so a 400x600 image reports only the width tip, while
                    // a 600x700 image passes the width check and gets the height tip.
                    width < 512 -> {
                        Pair(1, AppUtils.getString(R.string.digital_pic_upload_error_tip_1))
                    }
                    height < 768 -> {
                        Pair(1, AppUtils.getString(R.string.digital_pic_upload_error_tip_2))
                    }
                    else -> Pair(0, "")
                }
                val flag = tip.first
                val text = tip.second
                when (flag) {
                    0 -> {
                        // 合格的图片
                        filterFileUriList += item
                    }
                    1 -> {
                        // 不合格的图片
                        val ctx = AppContextHolder.context
                        val baseDirectory = ctx.getExternalFilesDir("cache")
                        val basePath = baseDirectory!!.path
                        val savePath = withContext(Dispatchers.IO) {
                            // 已经确定是Bitmap对象
                            BitmapSaveTask(bitmap, basePath, null)
                        }
                        // 保存后的图片路径和图片失败信息都添加进列表中
                        failList += DetectFailUiState(savePath.absolutePath, text)
                    }
                }
            } else {
                // 图片加载错误
                val text = AppUtils.getString(R.string.digital_pic_upload_error_tip_5)
                // Unlike size failures, a load failure keeps the original path because there is no
                // bitmap to save.
                failList += DetectFailUiState(item, text)
            }
        }
        // 将没有失败的图片收集到 filesCollection 中
        val filesCollection = mutableListOf<File>()
        // The follow-up is launched without being awaited, so invoke returns before it runs, and
        // it is cancelled along with viewModelScope.
        filterFileUriList.forEach { path -> filesCollection += File(path) }
        // 在 IO 线程启动协程，继续处理合格图片和失败列表
        viewModel.viewModelScope.launch(Dispatchers.IO, block = FilterPicturesContinuation(request, viewModel, failList, filesCollection))
    }
}
