/*
 * Row state for one selectable head; isSelect is mutable, so selection changes in place.
 */
package ui.headselect

data class HeadItemUiState(val headUrl: String, val id: String, var isSelect: Boolean)
