/*
 * Screen state: the rows, a numeric state code starting at 300001, and the page.
 */
package app.notification

data class NotificationUiState(
  val list: List<NotificationInfoUiState> = emptyList(),
  val state: Int = 300001,
  val page: Int = 1
)
