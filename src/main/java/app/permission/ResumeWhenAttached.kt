/*
 * Callback that posts a ResumeAction to the host, but only while the host is attached.
 */
package app.permission

import app.login.LoginFragment

class ResumeWhenAttached(
	private val host: LoginFragment,
) : () -> Unit {
	override fun invoke() {
		if (!host.isAttached()) return
		host.postAction(ResumeAction(host))
	}
}
