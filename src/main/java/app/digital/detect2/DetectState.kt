/*
 * Singleton states of the detection screen: idle, uploading, success and error.
 */
package app.digital.detect2

sealed class DetectState {
    object IdleState : DetectState()
    object UploadingState : DetectState()
    object SuccessState : DetectState()
    object ErrorState : DetectState()
}
