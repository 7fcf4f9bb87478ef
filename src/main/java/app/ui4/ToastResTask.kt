/*
 * Runnable that resolves the string resource and shows a toast with the given duration. The lookup
 * happens on whichever thread runs it.
 */
package app.ui4

import common.commonContext
import toast.AppToast

class ToastResTask(private val resId: Int, private val duration: Int) : Runnable {
    override fun run() {
        val context = commonContext
        AppToast.makeToast(duration, context, context.resources.getText(resId)).show()
    }
}
