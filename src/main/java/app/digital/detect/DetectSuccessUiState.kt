/*
 * One detected picture shown to the user; every field defaults to empty or false.
 */
package app.digital.detect

data class DetectSuccessUiState(
    val id: String = "",
    val taskId: String = "",
    val image: String = "",
    val isAddPic: Boolean = false,
)
