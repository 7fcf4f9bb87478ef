package app.digital.detect2

/**
 * Forwards the picked list to the fragment unchanged, including an empty list.
 */
class PicSelectFunctionRef(private val fragment: FaceDetectFragment) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) {
        fragment.onPicSelect(p1)
    }
}
