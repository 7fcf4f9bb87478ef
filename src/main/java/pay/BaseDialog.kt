/*
 * Dialog that drops the title bar in its constructor, before any subclass sets content.
 */
package pay

import android.app.Dialog
import android.content.Context
import android.view.Window

/** Base of the pay SDK dialogs: a plain dialog without a title bar. */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        // requestWindowFeature must come before setContentView; running in this init ensures that
        // for subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
