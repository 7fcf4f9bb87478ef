/*
 * Defers a toast as a Runnable. Kind 1 needs a CharSequence or null message, and other kinds do
 * nothing.
 */
package db.transaction

import pay.ToastUtil

/**
 * Posted to the main thread to show a toast there. Kind 1: the pay SDK toast (ToastUtil).
 */
class ToastRunnable(private val kind: Int, private val message: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> ToastUtil.showToastNow(message as CharSequence?)
        }
    }
}
