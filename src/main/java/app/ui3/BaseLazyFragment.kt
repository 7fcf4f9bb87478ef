package app.ui3

abstract class BaseLazyFragment : BaseFragment() {

    @JvmField
    var loaded = false

    // Runs onLazyLoad() once, on the first resume
    final override fun onResume() {
        super.onResume()
        if (!loaded) {
            onLazyLoad()
            loaded = true
        }
        onVisible()
    }

    open fun onVisible() {
    }
}
