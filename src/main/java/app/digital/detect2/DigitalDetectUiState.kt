/*
 * Immutable screen snapshot read by render; only ErrorState shows the error texts.
 */
package app.digital.detect2

data class DigitalDetectUiState(
    val detectState: DetectState = DetectState.IdleState,
    val selectPic: Any = "",
    val errorTitle: String = "",
    val errorDesc: String = "",
    val needNavigation: Boolean = false
)
