/*
 * Maps the integer start codes to CoroutineStart and forwards to kotlinx.coroutines. The mask
 * overload resolves omitted arguments and then calls the plain launch. For example, mask 3 ignores
 * both context and start, which gives the scope's context with DEFAULT.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * launch / withContext of kotlinx.coroutines in the argument form the callers use (Kotlin and Java).
 *
 * [start]: 0 or 1 = CoroutineStart.DEFAULT, 2 = LAZY (the job waits for start()), 3 = ATOMIC,
 * 4 = UNDISPATCHED.
 */
object CoroutineBuilders {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: Int = 0,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, startOf(start), block)

    /**
     * [mask] bit 1: [context] is not given (use the scope's); bit 2: [start] is not given (DEFAULT).
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job {
        // Example: mask 1 with start 2 gives a null context, so the scope's own is used, and a
        // LAZY job.
        val ctx = if (mask and 1 != 0) null else context
        val st = if (mask and 2 != 0) 0 else start
        return launch(scope, ctx, st, block)
    }

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /**
     * Any code other than 2, 3 or 4, such as 0, 1 or -1, means DEFAULT.
     */
    private fun startOf(start: Int): CoroutineStart = when (start) {
        2 -> CoroutineStart.LAZY
        3 -> CoroutineStart.ATOMIC
        4 -> CoroutineStart.UNDISPATCHED
        else -> CoroutineStart.DEFAULT
    }
}
