/*
 * Holds one failed picture: its image path and error message.
 */
package app.digital.detect

data class DetectFailUiState(
    val image: String = "",
    val errorMsg: String = ""
)
