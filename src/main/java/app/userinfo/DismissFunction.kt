/*
 * Wraps the dialog's dismiss call as a no-argument function object.
 */
package app.userinfo

internal class DismissFunction(private val receiver: ModifyUserInfoDialog) :
    Function0<Unit> {
    override operator fun invoke() {
        receiver.dismiss()
    }
}
