/*
 * Reads AppPreferences.isLogin when it runs, not when it is built, so the event carries the state
 * after the login page closed.
 */
package app.login

import app.core.AppPreferences

/**
 * Run once the login page opened by [fragment] has returned: reports the resulting login state
 * as a [LoginStateEvent].
 */
class LoginResultAction(private val fragment: LoginFragment) : Runnable {
    override fun run() {
        fragment.sendEvent(LoginStateEvent(fragment, AppPreferences.isLogin))
    }
}
