/*
 * One purchase-history row: description, diamond amount and formatted creation time.
 */
package app.purchasehistory

data class PHItemUiState(
    val desc: String = "",
    val diamondNum: Int = 0,
    val createTime: String = "",
)
