package share

class ShareBitmapCoroutine(private val fragment: ShareDetailFragment) {
    suspend operator fun invoke() {
    }
}
