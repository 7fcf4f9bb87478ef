/*
 * TextWatcher for the rename dialog's input that dims the confirm button while the text is empty
 * and logs each change in debug builds. Only onTextChanged does any work.
 */
package app.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.binding2.RenameDialogBinding
import app.log.AppLog
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter

class InputAlphaTextWatcher(val dialog: EditNickNameFragment, val binding: RenameDialogBinding) :
        TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The log falls back to REFACE_TAG when the dialog's tagName is null.
        val TAG = dialog.tagName
        if (DebugFlags.isDebug()) {
            val message = "" + s + ", start: " + start + ", before: " + before + " count: " + count
            val logger = AppLog.LOGGER
            logger.log(LogFormatter.format(TagFormatter.format(logger, TAG ?: "REFACE_TAG", '['), "", message))
        }
        // TextUtils.isEmpty is true for null and for zero length. Only the alpha changes, so a
        // dimmed button still receives clicks.
        if (TextUtils.isEmpty(s)) {
            binding?.tvConfirm?.alpha = 0.5f
        } else {
            binding?.tvConfirm?.alpha = 1.0f
        }
    }
}
