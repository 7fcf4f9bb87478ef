/*
 * Runnable that shows the given text as a toast with the given duration when run.
 */
package app.ui4

import common.commonContext
import toast.AppToast

class ToastTextTask(private val duration: Int, private val text: CharSequence) : Runnable {
    override fun run() {
        AppToast.makeToast(duration, commonContext, text).show()
    }
}
