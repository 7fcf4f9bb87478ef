/*
 * Implementers expose the field, which may be null, and refresh themselves when told.
 */
package app.ui2

import android.widget.EditText

/** A text field with a clear action (WalletClickListener's other tag): its input and a state refresh. */
interface TextInputPanel {
    val editText: EditText?

    /** Re-reads the field state after its text changed (e.g. the clear icon's visibility). */
    fun refresh()
}
