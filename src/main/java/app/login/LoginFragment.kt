package app.login

import androidx.fragment.app.Fragment
import app.context.AppContextHolder

/**
 * A fragment that opens the login page for a result (see ActivityResultAdapter, ResultDispatcher,
 * ResultCallback) and reacts once it has returned.
 */
open class LoginFragment : Fragment() {

    /** Runs [callback] now that the login page has returned. */
    open fun onLoginResult(callback: Runnable) {
        callback.run()
    }

    /** Runs [action] now that the login page has returned. */
    open fun handleLoginResult(action: Runnable) {
        action.run()
    }

    /** Posts the login outcome [event] to the app's event bus. */
    open fun sendEvent(event: Any) {
        AppContextHolder.postEvent(event)
    }
}
