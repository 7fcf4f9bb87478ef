/*
 * One row of DetectingAdapter, with flags for the animation and the add-picture label.
 */
package app.digital.detect

data class DetectingUiState(
    val image: String = "",
    val needDetecting: Boolean = false,
    val isAddPic: Boolean = false,
)
