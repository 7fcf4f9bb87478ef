package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its background work on. */
object AppDispatchers {
    /** Disk and network work. */
    @JvmStatic
    val io: CoroutineDispatcher get() = Dispatchers.IO

    /** Other background work (same pool as [io]). */
    @JvmStatic
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
