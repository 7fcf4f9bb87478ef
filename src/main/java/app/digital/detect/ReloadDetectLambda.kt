/*
 * Wraps fragment.showSourceDialog as a no-argument function, so a reload action reopens the
 * picture-source dialog.
 */
package app.digital.detect

class ReloadDetectLambda(private val fragment: DigitalFaceFragment) : () -> Unit {
    override fun invoke() {
        fragment.showSourceDialog()
    }
}
