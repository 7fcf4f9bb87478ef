/*
 * Callback that posts a RetryAction to the host, but only while the host is attached.
 */
package app.permission

import app.login.LoginFragment

class RetryWhenAttached(
	private val host: LoginFragment,
) : () -> Unit {
	override fun invoke() {
		if (!host.isAttached()) return
		host.postAction(RetryAction(host))
	}
}
