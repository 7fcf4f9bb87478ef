package app.login

/**
 * Posted (LoginFragment.sendEvent) when a login page opened by [fragment] has returned:
 * [loggedIn] tells whether the user is logged in now.
 */
data class LoginStateEvent(val fragment: LoginFragment, val loggedIn: Boolean)
