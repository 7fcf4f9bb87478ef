/*
 * Runnable that reads the stored login flag only when run; while the user is still signed out it
 * posts nothing.
 */
package login

import app.core.AppPreferences
import app.event.LoginSuccessEvent
import app.login.LoginFragment

/**
 * Run once the login page has returned to [fragment]: when the user is now signed in, the login
 * success event is posted through the fragment.
 */
class LoginResultCallback(private val fragment: LoginFragment) : Runnable {
    override fun run() {
        if (AppPreferences.isLogin) {
            fragment.sendEvent(LoginSuccessEvent())
        }
    }
}
