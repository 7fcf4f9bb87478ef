package app.permission

class ResetStateAction(
	private val host: LoginFragment,
) : () -> Unit {
	/**
	 * This always resets, with no attachment check like the sibling actions have.
	 */
	override fun invoke() {
		host.resetState()
	}
}
