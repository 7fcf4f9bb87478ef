/*
 * Wraps fragment.showSourceDialog as a no-argument function, so a retry action reopens the
 * picture-source dialog.
 */
package app.digital.detect

class RetryDetectLambda(private val fragment: DigitalFaceFragment) : () -> Unit {
    override fun invoke() {
        fragment.showSourceDialog()
    }
}
