/*
 * Copies the name field's text into activity.state.name after each edit and refreshes submit
 * state. A null Editable becomes the text "null".
 */
package app.creative.edit

import android.text.Editable
import android.text.TextWatcher
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class TemplateNameWatcher(private val activity: CreativeEditActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.state.name = s.toString()
        activity.updateSubmitState()
    }
}
