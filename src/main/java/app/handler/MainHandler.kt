/*
 * Both members are created lazily on first use; mainScope() and getMainScope() return the same
 * scope, which nothing here cancels.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The main thread: its handler, and one app-wide coroutine scope on the main dispatcher. */
object MainHandler {

    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val scope: CoroutineScope by lazy { MainScope() }

    @JvmStatic
    fun mainScope(): CoroutineScope = scope

    @JvmStatic
    fun getMainScope(): CoroutineScope = scope
}
