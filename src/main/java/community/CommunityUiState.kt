/*
 * Immutable community list state: feed, page, status code and refresh time.
 */
package community

data class CommunityUiState(
    val feed: List<CommunityItemUiState> = emptyList(),
    val page: Int = 1,
    val state: Int = 300001,
    val refreshTime: Long = 0L
)
