/*
 * Bridges the environment-check callback to a suspended coroutine, resuming it with true only when
 * the result is a success, and only while it is still active.
 */
package pay

import kotlinx.coroutines.CancellableContinuation
import kotlin.Result
import kotlin.coroutines.resume

class EnvReadyCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        if (continuation.isActive) {
            continuation.resume(result.isSuccess)
        }
    }
}
