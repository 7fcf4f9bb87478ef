/*
 * Reports a returned login page and also carries runtime permission rounds: requestAgain asks the
 * system, and onRequestPermissionsResult turns the answer into a map of granted flags and posts a
 * PermissionResultHandler that works on pb and task.
 */
package app.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.context.AppContextHolder
import app.permission.PermissionResultHandler
import app.permission.RequestTask
import permission.request.PermissionRequest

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

    /*
     * Runtime permissions asked through this fragment (app.permission.*): the request being
     * answered and the step that reports its result.
     */
    lateinit var pb: PermissionRequest
    /**
     * Both pb and task must be assigned before use; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var task: RequestTask

    /**
     * Bound to the main looper, so postAction runs on the main thread whichever thread calls it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** True while the fragment is added and still holds its request. */
    fun isAttached(): Boolean = isAdded && ::pb.isInitialized && ::task.isInitialized

    fun requireHostContext(): Context = requireContext()

    /** Runs [action] on the main thread after the current message. */
    fun postAction(action: Runnable) {
        handler.post(action)
    }

    /** Clears the state of the last request round. */
    fun resetState() {
        // There is nothing to clear before pb is assigned.
        if (!::pb.isInitialized) return
        pb.granted.clear()
        pb.rationale.clear()
        pb.permanentlyDenied.clear()
        pb.deniedQueue.clear()
        // Dropping the flag ends the current round, and the four emptied lists let the next round
        // start fresh.
        pb.requesting = false
    }

    /** Asks the system again for [permissions]; the answer arrives in [onRequestPermissionsResult]. */
    @Suppress("DEPRECATION")
    fun requestAgain(permissions: Collection<String>) {
        requestPermissions(permissions.toTypedArray(), PERMISSION_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Answers to other request codes are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE) return
        val results = LinkedHashMap<String, Boolean>()
        for (i in permissions.indices) {
            // A missing grant result counts as denied: permissions A and B with results GRANTED
            // and DENIED give A=true and B=false, kept in request order.
            results[permissions[i]] = grantResults.getOrNull(i) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        val handle = PermissionResultHandler(this, results)
        // Posted rather than run inline, so the handler runs after this callback has returned.
        postAction { handle() }
    }

    private companion object {
        const val PERMISSION_REQUEST_CODE = 1
    }
}
