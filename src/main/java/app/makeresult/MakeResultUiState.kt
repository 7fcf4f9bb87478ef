/*
 * Immutable snapshot of the make-result screen that the collectors replace through copy. Its state
 * holds a numeric code, 300000 by default, which MakeResultCollector moves to 300001, 300002 or
 * 300004 and ThirdIdResultCollector moves to 1000006.
 */
package app.makeresult

data class MakeResultUiState(
    val name: String = "",
    val coverUrl: String = "",
    val thirdId: String = "",
    val thirdMaterialItemId: String = "",
    val list: List<MakeResultItemUiState> = emptyList(),
    val imageTaskId: String = "",
    val state: Int = 300000,
    val leftTime: Long = 0L,
    val templateAuthor: String = "",
    val isBelongOfficial: Boolean = false,
    val authorBizId: String = ""
) {
    // authorBizId is appended without a label
    override fun toString(): String {
        return "MakeResultUiState(name=$name, coverUrl=$coverUrl, thirdId=$thirdId, " +
            "thirdMaterialItemId=$thirdMaterialItemId, list=$list, imageTaskId=$imageTaskId, state=$state, " +
            "leftTime=$leftTime, templateAuthor=$templateAuthor, isBelongOfficial=$isBelongOfficial$authorBizId)"
    }
}
