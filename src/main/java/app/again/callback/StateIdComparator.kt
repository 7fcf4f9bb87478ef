/*
 * Treats two UI states as equal whenever their state codes match.
 */
package app.again.callback

internal object StateIdComparator : (MakeAgainUiState, MakeAgainUiState) -> Boolean {

  override fun invoke(old: MakeAgainUiState, new: MakeAgainUiState): Boolean {
    return old.state == new.state
  }
}
