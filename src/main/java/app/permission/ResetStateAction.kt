/*
 * Callback that makes the host reset its state when invoked.
 */
package app.permission

import app.login.LoginFragment

class ResetStateAction(
	private val host: LoginFragment,
) : () -> Unit {
	override fun invoke() {
		host.resetState()
	}
}
