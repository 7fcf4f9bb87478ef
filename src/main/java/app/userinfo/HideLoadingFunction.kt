/*
 * Hides the dialog's loading view when invoked, as a no-argument function.
 */
package app.userinfo

import app.view.hide

internal class HideLoadingFunction(private val receiver: ModifyUserInfoDialog) :
    Function0<Unit> {
    override operator fun invoke() {
        receiver.binding.loading.hide()
    }
}
