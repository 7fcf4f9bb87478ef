/*
 * Wraps the fragment's onPicSelect as a (List<String>) -> Unit value.
 */
package app.digital.detect2

class PicSelectFunctionRef(private val fragment: FaceDetectFragment) : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
        fragment.onPicSelect(p1)
    }
}
