/*
 * Only creates the Toast; the caller still has to call show.
 */
package toast

import android.content.Context
import android.widget.Toast

/** Toast creation with the duration first, as the app's toast helpers call it. */
object AppToast {
    @JvmStatic
    fun makeToast(duration: Int, context: Context, text: CharSequence): Toast =
        Toast.makeText(context, text, duration)
}
