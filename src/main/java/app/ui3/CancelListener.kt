/*
 * An empty handler: a cancel triggers no work here, and the DialogInterface argument may be null.
 */
package app.ui3

import android.content.DialogInterface

/**
 * Cancel listener of the binding dialogs: they are not cancelable while shown, and a cancel after
 * dismissDialog re-enabled it needs no extra work (the dialog dismisses itself).
 */
class CancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }
}
