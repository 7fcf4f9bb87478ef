/*
 * Immutable row state for the default grid: an image string plus an add-picture flag.
 */
package app.digital.detect

data class DetectDefaultUiState(
    val image: String = "",
    val isAddPic: Boolean = false
)
