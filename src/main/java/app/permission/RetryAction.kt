/*
 * Re-asks for only the permissions still missing; when none are, it skips the system prompt and
 * finishes the request through the host's task at once.
 */
package app.permission

import app.login.LoginFragment

/** Asks the system again for the permissions of the request that are not granted yet. */
class RetryAction(
    private val host: LoginFragment,
) : Runnable {
    override fun run() {
        val pb = host.pb
        val missing = pb.permissions.filter { it !in pb.granted }
        if (missing.isEmpty()) {
            host.task.complete()
        } else {
            host.requestAgain(missing)
        }
    }
}
