/*
 * History item list with a state code defaulting to 300001.
 */
package app.model2

data class HistoryUiState(
    val list: List<HistoryItemUiState> = listOf(),
    val state: Int = 300001
)
