/*
 * Tells the fragment its dialog closed, with the action type and the confirm hook's result, or
 * false if unset.
 */
package app.context

class ApplyConfigAction(
    private val fragment: BaseMemberFragment,
    private val existingAccount: Int
) : Function0<Unit> {

    override fun invoke() {
        fragment.onLoadingStateChanged(existingAccount, configBean.onConfirm?.invoke() ?: false)
    }
}
