/*
 * A one-call plain-text copy that returns quietly when no ClipboardManager is obtained.
 */
package share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [text] on the system clipboard as plain text. */
fun copyToClipboard(context: Context, text: String) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    // The text doubles as the clip label.
    manager.setPrimaryClip(ClipData.newPlainText(text, text))
}
