/*
 * Keeps the state of a template preview screen in one MutableStateFlow and moves it through
 * integer status codes. loadPreview and refresh collect repository flows and copy their results
 * into that state. itemSelectFlow, unlockTemplate and makeImage change it in response to user
 * actions, each through update with copy so that unrelated fields keep their values.
 * unlockTemplate reads templateId and diamondAmount from the state, so applyPreviewData or
 * loadPreview must fill it first, or the request goes out with templateId -1.
 */
package preview

import app.camera.repo.AppServiceProvider
import app.camera.repo.CurrentUserRepository
import app.camera.repo.GalleryRepository
import app.camera.repo.ThirdPartyRepository
import app.core.AppPreferences
import app.model3.ImageTemplateResponse
import app.network.Result2
import app.ui3.BaseViewModel
import app.ui4.AppUtils
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.flow.asResult
import app.log.AppLog
import app.ui4.DebugFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class MakePreviewViewModel: BaseViewModel() {
    private val TAG = MakePreviewViewModel::class.simpleName

    //===================================================
    // repo
    //===================================================
    private val previewCache=  GalleryRepository()
    private val previewStore=   AppServiceProvider()
    private val previewDataSource=   ThirdPartyRepository()



    private val previewLocalSource = CurrentUserRepository()

    //===================================================
    // state
    //===================================================
    val uiState= MutableStateFlow<MakePreviewUiState>(MakePreviewUiState())
    /**
     * Read-only view of uiState for collectors, although uiState itself is public as well.
     */
    val uiStateFlow= uiState.asStateFlow()

    //===================================================
    // data
    //===================================================
    fun applyPreviewData(Album: ImageTemplateResponse){
        // Replaces all template fields in one update and sets status 300002. With three images,
        // the first gets isSelect true and the other two get false, and thirdMaterialItemId takes
        // the first image's id, or "" when the list is empty. The diamond balance is read from
        // AppPreferences, not from the response.
        uiState.update {
            it.copy(
                templateId = Album.id,
                name = Album.name,
                state = 300002,
                url =  Album.thumbnailImageUrl,
                thirdId = Album.thirdId,
                items =  Album.images.mapIndexed { index, it ->
                    MakePreviewItemUiState(
                        thirdMaterialItemId =  it.thirdMaterialItemId,
                        imgUrl = it.url,
                        isSelect =  index==0
                    )
                },
                thirdMaterialItemId =  Album.images.firstOrNull()?.thirdMaterialItemId ?: "",
                diamondAmount =  Album.diamondAmount,
                totalDiamondAmount =  AppPreferences.userInfo2.diamond.toLong(),
                isUnlock =Album.unlock==1,
                authorName = Album.authorName,
                authorBizId = Album.authorBizId,
                useNum = Album.useNum,
                isBelongMine = Album.belongMine==1,
                isBelongOfficial =  Album.belongOfficial==1
            )
        }
    }
    //===================================================
    // load
    //===================================================
    suspend fun loadPreview(templateId:Long){
        // Each emission maps to a status: Loading becomes 300001, Success fills the template
        // through applyPreviewData, and Error or a Success without data becomes 300004.
        previewDataSource.getTheme(templateId).
        asResult().
        collect {
            if (it is Result2.Loading){
                setStatus(300001)
            }
            if (it is Result2.Success){
                // let returns the Unit result of applyPreviewData, which is not null, so the elvis
                // branch runs only when data is null.
                it.data?.let( ){ response->
                     applyPreviewData(response)
                }?:setStatus(300004)
            }
            if (it is Result2.Error){
                // The exception is logged only when DebugFlags.isDebug() is true; the status
                // change below happens in either case.
                if (DebugFlags.isDebug()) {
                    val message = it.exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(it.exception, LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "", message))
                }
                setStatus(300004)
            }
        }
    }
    /**
     * Takes only the diamond balance from the user flow and sets status 300002; a Success without
     * data changes nothing, and Loading emissions are ignored.
     */
    suspend fun refresh(){
        previewLocalSource.observeUser().asResult().
        collect {
            if (it is Result2.Success){
                it.data?.let { userInfo ->
                    uiState.update {
                        it.copy(
                            state= 300002,
                            totalDiamondAmount = userInfo.diamond.toLong()
                        )
                    }
                }
            }
            if (it is Result2.Error){
                if (DebugFlags.isDebug()) {
                    val message = it.exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(it.exception, LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "", message))
                }
                setStatus(300004)
            }
        }

    }
    /** Marks [item] as the chosen material of the template. */
    fun itemSelectFlow(item: MakePreviewItemUiState) {
        // Items are compared by thirdMaterialItemId, so two items sharing an id both become
        // selected, and an id missing from the list clears every isSelect but is still stored.
        uiState.update {
            it.copy(
                thirdMaterialItemId = item.thirdMaterialItemId,
                items = it.items.map { i -> i.copy(isSelect = i.thirdMaterialItemId == item.thirdMaterialItemId) }
            )
        }
    }

    /** Unlocks the template with diamonds (after the consume dialog was confirmed). */
    fun startLoad() {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch(block = PayStateHandler(this))
    }

    /**
     * Pays for the template with diamonds (POST /api/v1/payment/template): 1000002 when unlocked,
     * 1000003 when the server refuses.
     */
    suspend fun unlockTemplate() {
        // Snapshot taken before the loading status is set, so the request uses the template id
        // present at the moment of the call.
        val state = uiState.value
        setStatus(300001)
        // Any exception from the call ends up as false, exactly like a refused response, and so
        // leads to status 1000003.
        val unlocked = runCatching {
            val response = previewStore.appService.getByTimestamp(state.templateId)
            app.utils.AppUtils.isSuccessful(response)
        }.getOrDefault(false)
        if (unlocked) {
            // The price is subtracted from the current state rather than the snapshot: a balance
            // of 50 with a price of 20 leaves 30.
            uiState.update {
                it.copy(
                    state = 1000002,
                    isUnlock = true,
                    totalDiamondAmount = it.totalDiamondAmount - it.diamondAmount
                )
            }
        } else {
            setStatus(1000003)
        }
    }

    /** Submits the image task of the chosen material (POST .../submit-image-task); 1000001 carries its id. */
    suspend fun makeImage(
        trainTaskId: String,
        thirdId: String,
        thirdMaterialItemId: String,
        materialCategoryName: String,
        thirdMaterialItemUrl: String,
    ) {
        // onStart sets 300001 before submitting, and catch turns an exception into 300004 and ends
        // collection. Each emitted id that is null or empty also gives 300004; any other id is
        // stored with status 1000001.
        previewCache.submitMaterial(trainTaskId, thirdId, thirdMaterialItemId, materialCategoryName, thirdMaterialItemUrl)
            .onStart { setStatus(300001) }
            .catch { setStatus(300004) }
            .collect { imageTaskId ->
                if (imageTaskId.isNullOrEmpty()) {
                    setStatus(300004)
                } else {
                    uiState.update { it.copy(imageTaskId = imageTaskId, state = 1000001) }
                }
            }
    }

    /**
     * Only the status changes; every other field keeps its current value.
     */
    private fun setStatus(status: Int) {
        uiState.update {
            it.copy(state = status)
        }
    }
}
