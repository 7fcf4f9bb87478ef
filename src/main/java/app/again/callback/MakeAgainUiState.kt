/*
 * Holds the make-again screen state as an immutable value, and holders replace it through copy, as
 * AddCollectCollector does on success.
 */
package app.again.callback

import app.core.AppPreferences
import app.model2.ImageInfo

/**
 * collectId stays -1 until a collect succeeds. The diamond defaults are read from AppPreferences
 * only when an instance is built without them, because copy passes the existing values through.
 */
data class MakeAgainUiState(
    val materialCategoryName:String ="",
    val imgUrls: List<ImageInfo> = listOf(),
    val thirdId: String = "",
    val thirdMaterialItemUrl: String = "",
    val thirdMaterialItemId: String = "",
    val imageTaskId: String = "",
    val upscalingImageTaskId: String = "",
    val imgInfo: ImageInfo = ImageInfo("", ""),
    val imgUrl: String = "",
    val collectId: Long = -1,
    val diamondAmountDownload: Int = AppPreferences.rewardConfig2.downloadDiamondAmount,
    val diamondAmountHD: Int =  AppPreferences.rewardConfig2.hdDownloadDiamondAmount,
    val totalDiamondAmount:Long = 0L,
    /** Image task id of the new make started from this screen (state 1000001). */
    val makeTaskId: String = "",
    val state:Int = 300000
)
