package app.model2

//收藏
data class CollectItemUiState(
    val id: Long,//收藏id
    val thirdId: String,
    val thirdMaterialItemId: String,
    val imageTaskId: String,
    val materialCategoryName: String,
    val thirdMaterialItemUrl: String,
    val createTime: String,
    val imgUrl: String,
    var imgUrls: List<ImageInfo>
)
