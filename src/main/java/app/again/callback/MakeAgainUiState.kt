package app.again.callback

import app.core.AppPreferences
import app.model2.ImageInfo

/**
 * Default state code 300000 is the untouched state; the diamond amounts are read from the reward
 * config once per instance, so later config changes need a new state.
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
    val diamondAmountDownload: Int = AppPreferences.rewardConfig2.diamondAmountDownload,
    val diamondAmountHD: Int =  AppPreferences.rewardConfig2.diamondAmountHD,
    val totalDiamondAmount:Long = 0L,
    val state:Int = 300000
)
