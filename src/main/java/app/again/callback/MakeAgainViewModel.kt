/*
 * Keeps the result-detail screen's state in one MutableStateFlow of MakeAgainUiState. Every method
 * changes it by copying through update and sets a state code that tells the screen what just
 * happened. startGener must run first, because it stores the template ids and image list that
 * downloading, collecting, publishing and sharing read back from uiState. Downloads pay diamonds
 * on the server before saving, so a refused payment ends in the failure code. HD downloads also
 * start an upscaling task and poll it until it is done. Collections are rows of the local table
 * reached through ServerCheckRepository's recordDao.
 */
package app.again.callback

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.repo.AppServiceProvider
import app.camera.repo.DataFetcher
import app.camera.repo.GalleryRepository
import app.camera.repo.PageFetchByIdLambda
import app.camera.repo.ImageTaskLoader
import app.camera.repo.ServerCheckRepository
import app.core.AppPreferences
import app.model2.ImageInfo
import app.text.EmptyChecker
import entity.LogEntity
import flow.FlowBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.flow.asResult
import java.io.File

/**
 * State of the result-detail screen: the images of one make, the current image, its collection
 * row, the diamond prices of a download / HD download and the user's diamonds.
 * States: 300001 loading, 300002 shown, 300004 failed, 900001..900004 HD/plain download
 * failed/succeeded, 900006/900007 collected/uncollected, 1000001 new make started.
 */
class MakeAgainViewModel : ViewModel() {

    val tag: String? = "MakeAgainViewModel"

    val uiState = MutableStateFlow(MakeAgainUiState())

    private val galleryRepository by lazy { GalleryRepository() }
    private val collectionRepository by lazy { ServerCheckRepository() }

    /** The user's diamonds. */
    val quota: Long get() = uiState.value.totalDiamondAmount

    /** Diamonds a plain download costs. */
    val doneCount: Int get() = uiState.value.diamondAmountDownload

    /** Diamonds an HD download costs. */
    val imageCount: Int get() = uiState.value.diamondAmountHD

    /**
     * Example: 5 diamonds against a price of 5 is enough, but 4 is not. isPendingWithinQuota makes
     * the same check against the HD price.
     */
    fun isDoneWithinQuota(): Boolean = quota >= doneCount

    fun isPendingWithinQuota(): Boolean = quota >= imageCount

    fun updateStatus(state: Int) {
        uiState.update { it.copy(state = state) }
    }

    fun startGener(
        materialCategoryName: String,
        thirdId: String,
        thirdMaterialItemId: String,
        imageTaskId: String,
        thirdMaterialItemUrl: String,
        imgUrls: List<ImageInfo>,
        collectionImgUrl: String?,
    ) {
        // A collection entry opens on its own image; otherwise the first image is current.
        val current = imgUrls.firstOrNull { it.url == collectionImgUrl } ?: imgUrls.firstOrNull() ?: ImageInfo("", "")
        // State 300002 is set in the same update as the data. collectId keeps its previous value
        // unless the lookup below finds a row. An empty image list gives an empty current url.
        uiState.update {
            it.copy(
                materialCategoryName = materialCategoryName,
                thirdId = thirdId,
                thirdMaterialItemId = thirdMaterialItemId,
                imageTaskId = imageTaskId,
                thirdMaterialItemUrl = thirdMaterialItemUrl,
                imgUrls = imgUrls,
                imgInfo = current,
                imgUrl = current.url,
                state = 300002,
            )
        }
        // A picture already collected (a row of this avatar with its url) opens as collected.
        viewModelScope.launch {
            // Loads the collection rows for the current avatar's trainTaskId, or an empty string
            // when there is none, on IO. Only a LogEntity whose imgUrl equals the current url sets
            // collectId. Without a match the state is left alone.
            FlowBuilder<Any?> { DataFetcher(collectionRepository, AppPreferences.getDigitalUser().trainTaskId ?: "").emitTo(this) }
                .flowOn(Dispatchers.IO)
                .collect { rows -> (rows as List<*>).filterIsInstance<LogEntity>().firstOrNull { it.imgUrl == current.url }?.let { row -> uiState.update { it.copy(collectId = row.id) } } }
        }
    }

    /** Reads the user's diamonds again (they change after purchases and downloads). */
    fun startObserveState() {
        // Reads the cached user info in AppPreferences, not the server, so it shows only what was
        // last stored there. The value is widened to Long.
        uiState.update { it.copy(totalDiamondAmount = AppPreferences.getUserInfo().diamond.toLong()) }
    }

    /** Saves the current image to the album. */
    fun startDownload(context: Context) {
        // The url is read before launching, so changing the current image later does not change
        // what gets saved.
        val url = uiState.value.imgInfo.url
        viewModelScope.launch {
            updateStatus(300001)
            // payDiamonds(1) runs first, so a refused payment skips the save. Any exception in
            // either step becomes null and state 900003. A saved File gives 900004.
            val saved = runCatching { payDiamonds(1); saveToAlbum(context, url) }.getOrNull()
            updateStatus(if (saved != null) 900004 else 900003)
        }
    }

    /** Upscales the current image on the server (image/upscaling), waits for it and saves it to the album. */
    fun startHdDownload(context: Context) {
        // A snapshot taken at the tap, so the task ids used below stay those of the image that was
        // current then.
        val state = uiState.value
        viewModelScope.launch {
            updateStatus(300001)
            val saved = runCatching {
                // Paying before upscaling means a refused payment never starts a server task.
                payDiamonds(2)
                var upscaleTaskId = ""
                // The last emitted id is kept. If ImageTaskLoader emits nothing, the id stays
                // empty.
                FlowBuilder<String> { ImageTaskLoader(state.imageTaskId, state.imgInfo.id, galleryRepository).load(this) }
                    .flowOn(Dispatchers.IO)
                    .collect { upscaleTaskId = it }
                uiState.update { it.copy(upscalingImageTaskId = upscaleTaskId) }
                var hdUrl: String? = null
                // Polls with no upper bound. Status 200002 takes the first result url and throws
                // if there is none. Status 200000 waits 3 s and asks again. A null task or any
                // other status throws, which ends in 900001. Example: 200000, 200000, 200002 means
                // two 3 s waits, about 6 s, before saving.
                while (hdUrl == null) {
                    val result = withContext(Dispatchers.IO) { galleryRepository.queryTaskStatus(upscaleTaskId) }
                    val task = result.data
                    when (task?.status) {
                        200002 -> hdUrl = task.imageResults.firstOrNull()?.url ?: error("no upscaled image")
                        200000 -> delay(3_000L)
                        else -> error("upscaling failed")
                    }
                }
                // hdUrl is non-null here because the loop exits only after it is set.
                saveToAlbum(context, hdUrl!!)
            }.getOrNull()
            updateStatus(if (saved != null) 900002 else 900001)
        }
    }

    /** Makes the same template again with [trainTaskId]; the new image task id comes with state 1000001. */
    fun makeImage(
        trainTaskId: String?,
        thirdId: String,
        thirdMaterialItemId: String,
        materialCategoryName: String,
        thirdMaterialItemUrl: String,
    ) {
        // A null trainTaskId is sent as an empty string. The flow sets 300001 when collection
        // starts and 300004 on any error. A null or empty task id also gives 300004, while a real
        // id is stored as makeTaskId with state 1000001.
        viewModelScope.launch {
            galleryRepository.submitMaterial(trainTaskId ?: "", thirdId, thirdMaterialItemId, materialCategoryName, thirdMaterialItemUrl)
                .onStart { updateStatus(300001) }
                .catch { updateStatus(300004) }
                .collect { taskId ->
                    uiState.update { it.copy(makeTaskId = taskId ?: "", state = if (taskId.isNullOrEmpty()) 300004 else 1000001) }
                }
        }
    }

    /** Adds the current image to the collection table. */
    fun addCollect() {
        // State and url are captured before launching, so the row describes the image that was
        // current at the tap.
        val state = uiState.value
        val imgUrl = state.imgInfo.url
        viewModelScope.launch {
            // The insert runs on IO inside the flow. asResult wraps its outcome, and
            // AddCollectCollector receives it together with the collected url.
            FlowBuilder<Long> {
                emit(
                    collectionRepository.recordDao.insert(
                        LogEntity(
                            imageTaskId = state.imageTaskId,
                            thirdId = state.thirdId,
                            thirdMaterialItemId = state.thirdMaterialItemId,
                            materialCategoryName = state.materialCategoryName,
                            thirdMaterialItemUrl = state.thirdMaterialItemUrl,
                            trainTaskId = AppPreferences.getDigitalUser().trainTaskId ?: "",
                            imgUrl = imgUrl,
                            // Each image is kept as its ImageInfo JSON (read back by the collection list).
                            imgUrls = state.imgUrls.map { com.google.gson.Gson().toJson(it) },
                            createTime = System.currentTimeMillis(),
                        )
                    )
                )
            }.flowOn(Dispatchers.IO).asResult().collect(AddCollectCollector(this@MakeAgainViewModel, imgUrl))
        }
    }

    /** Removes the current image's row from the collection table. */
    fun cancelCollect() {
        // Read at the tap. Any exception from the delete gives 300004. Success resets collectId to
        // -1 and sets 900007.
        val collectId = uiState.value.collectId
        viewModelScope.launch {
            val removed = runCatching {
                withContext(Dispatchers.IO) { collectionRepository.recordDao.deleteById(collectId) }
            }.isSuccess
            if (removed) {
                uiState.update { it.copy(collectId = -1, state = 900007) }
            } else {
                updateStatus(300004)
            }
        }
    }

    /**
     * Pays the diamonds of a download (1) or an HD download (2) on the server
     * (/api/v1/payment/template/business); throws when the server refuses.
     */
    private suspend fun payDiamonds(businessType: Int) = withContext(Dispatchers.IO) {
        // Collecting with an empty collector only runs PageFetchByIdLambda. Its exception leaves
        // payDiamonds and reaches the caller's runCatching, which stops the save.
        kotlinx.coroutines.flow.flow<Any?> { PageFetchByIdLambda(AppServiceProvider(), businessType)(this) }.collect {}
    }

    /** Downloads [url] into the app's pictures folder and adds the file to the album. */
    private suspend fun saveToAlbum(context: Context, url: String): File = withContext(Dispatchers.IO) {
        // Streams the whole body into a file named after the current millisecond time. When
        // getExternalFilesDir returns null, it falls back to internal filesDir.
        val body = galleryRepository.service.download(url)
        val dir = context.getExternalFilesDir("download_image") ?: context.filesDir
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        // use closes both streams even when the copy fails.
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        // The file goes to the album only after it is fully written and closed.
        EmptyChecker.addToAlbum(context, file)
        file
    }
}
