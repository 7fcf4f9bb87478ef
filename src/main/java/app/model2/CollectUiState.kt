/*
 * Collect item list plus a state code that defaults to 300001.
 */
package app.model2

data class CollectUiState(
    val list: List<CollectItemUiState> = listOf(),
    val state: Int = 300001
)
