/*
 * Holds what one task card shows, with every field defaulted so callers set only what they need.
 */
package app.digital

data class DigitalItemUiState(
    val imgUrl: String = "",
    val time: String = "",
    val taskStatus: Long = 0,
    val isSelect: Boolean = false,
    val isTrainPrepare: Boolean = false,
    val taskId: String = "",
    val taskTipText: String = "",
    var isTrainUserDefault: Boolean = false,
    )
