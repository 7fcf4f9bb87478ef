/*
 * Opens the creative center only after login, through the fragment with request code 1002.
 */
package app.home

class CreativeCenterRequest(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.runAfterLogin(1002, CreativeCenterOpener(fragment))
    }
}
