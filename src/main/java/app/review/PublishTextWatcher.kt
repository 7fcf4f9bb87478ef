/*
 * Keeps the activity's text counter current: after each edit it passes the new text length to
 * updateTextCount, or 0 for null text.
 */
package app.review

import android.text.Editable
import android.text.TextWatcher
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity

class PublishTextWatcher(private val activity: PublishEditActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.updateTextCount(s?.length ?: 0)
    }
}
