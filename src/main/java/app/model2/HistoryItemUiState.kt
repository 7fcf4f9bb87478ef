/*
 * History record fields; only imgUrls is var, so the image list can be replaced after
 * construction.
 */
package app.model2

data class HistoryItemUiState(
    val id: Long,//记录id
    val thirdId: String,
    val thirdMaterialItemId: String,
    val imageTaskId: String,
    val materialCategoryName: String,
    val thirdMaterialItemUrl: String,
    val createTime: String,
    var imgUrls: List<ImageInfo>
)
