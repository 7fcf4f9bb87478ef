/*
 * Refreshes a pending request from the live system state, then ends it through the host fragment's
 * task.
 */
package app.permission

import androidx.core.content.PermissionChecker
import app.login.LoginFragment

/**
 * Runs when the user is back from the settings page: every permission granted there moves to
 * granted, then the request reports its result.
 */
class ResumeAction(
    private val host: LoginFragment,
) : Runnable {
    override fun run() {
        val pb = host.pb
        val context = host.requireHostContext()
        for (permission in pb.permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED) {
                pb.granted.add(permission)
                // A permission now granted is dropped from the rationale and permanently-denied
                // sets, so it sits only in granted.
                pb.rationale.remove(permission)
                pb.permanentlyDenied.remove(permission)
            }
        }
        host.task.complete()
    }
}
