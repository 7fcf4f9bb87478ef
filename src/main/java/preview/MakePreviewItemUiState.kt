/*
 * Describes one selectable image of a template for the preview list.
 */
package preview

data class MakePreviewItemUiState(
    val thirdMaterialItemId: String,
    val imgUrl: String,
    val isSelect: Boolean,
)
