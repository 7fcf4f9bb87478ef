/*
 * Holds an immutable snapshot of the template preview screen, and each change in the view model
 * makes a new copy. The defaults describe an empty preview with templateId -1 and status 300000, a
 * status that no method of MakePreviewViewModel sets again.
 */
package preview

/**
 * totalDiamondAmount is a Long while diamondAmount is an Int, so the subtraction done on unlock is
 * carried out in Long.
 */
data class MakePreviewUiState(
    val templateId:Long = -1,
    val name:  String = "",
    val state: Int = 300000,
    val imageTaskId: String = "",
    val url: String = "",
    val thirdId: String = "",
    val items: List<MakePreviewItemUiState> = listOf(),
    val thirdMaterialItemId: String = "",
    val diamondAmount: Int = 0,
    val totalDiamondAmount: Long = 0,
    val isUnlock: Boolean = false,
    val authorName: String = "",
    val authorBizId: String = "",
    val useNum: Int=0,
    val isBelongMine: Boolean = false,
    val isBelongOfficial:Boolean = false,
) {
    // authorBizId is printed right after authorName, without a label of its own
    override fun toString(): String =
        "MakePreviewUiState(templateId=$templateId, name=$name, state=$state, imageTaskId=$imageTaskId, url=$url, thirdId=$thirdId, items=$items, thirdMaterialItemId=$thirdMaterialItemId, diamondAmount=$diamondAmount, totalDiamondAmount=$totalDiamondAmount, isUnlock=$isUnlock, authorName=$authorName$authorBizId, useNum=$useNum, isBelongMine=$isBelongMine, isBelongOfficial=$isBelongOfficial)"
}
