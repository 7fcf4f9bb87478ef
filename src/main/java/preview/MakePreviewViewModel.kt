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
import flow.toFlowSource
import kg.a_2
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
    private val uiState= a_2.a<MakePreviewUiState>(MakePreviewUiState())
    val uiStateFlow= a0.a_2.a(uiState)

    //===================================================
    // data
    //===================================================
    fun applyPreviewData(Album: ImageTemplateResponse){
        uiState.update {
            it.copy(
                templateId = Album.id,
                name = Album.name,
                state = 300002,
                url =  Album.thumbnailImageUrl,
                thirdId = Album.thirdId,
                items =  Album.list.mapIndexed { index, it ->
                    MakePreviewItemUiState(
                        thirdMaterialItemId =  it.thirdMaterialItemId,
                        imgUrl = it.url,
                        isSelect =  index==0
                    )
                },
                thirdMaterialItemId =  Album.list.firstOrNull()?.thirdMaterialItemId ?: "",
                diamondAmount =  Album.diamondAmount,
                totalDiamondAmount =  AppPreferences.userInfo2.diamond,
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
        previewDataSource.getTheme(templateId).
        toFlowSource().
        collect {
            if (it is Result2.Loading){
                setStatus(300001)
            }
            if (it is Result2.Success){
                it.data?.let( ){ response->
                     applyPreviewData(response)
                }?:setStatus(300004)
            }
            if (it is Result2.Error){
                if (AppUtils.isDebug()) {
                    val message = it.exception?.localizedMessage ?: ""
                    val logger = ai.a_2.a
                    logger.c(it.exception, LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "", message))
                }
                setStatus(300004)
            }
        }
    }
    suspend fun refresh(){
        previewLocalSource.observeUser().toFlowSource().
        collect {
            if (it is Result2.Success){
                it.data?.let { userInfo ->
                    uiState.update {
                        it.copy(
                            state= 300002,
                            totalDiamondAmount = userInfo.diamond
                        )
                    }
                }
            }
            if (it is Result2.Error){
                if (AppUtils.isDebug()) {
                    val message = it.exception?.localizedMessage ?: ""
                    val logger = ai.a_2.a
                    logger.c(it.exception, LogFormatter.format(TagFormatter.format(logger, "REFACE_TAG", '['), "", message))
                }
                setStatus(300004)
            }
        }

    }
    private fun setStatus(status: Int) {
        uiState.update {
            it.copy(state = status)
        }
    }
}
