/*
 * Keeps activity.state.diamondAmount in step with the payment field. Numeric text is stored,
 * capped at 100, and any other text stores -1. Submit state is refreshed after every change.
 */
package app.creative.edit

import android.text.Editable
import android.text.TextWatcher
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import app.ui4.AppUtils

class DiamondInputWatcher(private val activity: CreativeEditActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: android.text.Editable?) {
        val inputStr = s.toString()
        if (AppUtils.isNumber(inputStr)) {
            var number = inputStr.toInt()
            // The diamond amount is capped at 100
            if (number > 100) {
                number = 100
                // For example, typing 250 rewrites the field to 100. That text change runs this
                // watcher again, which sees 100, no longer above the cap, and stops.
                activity.binding.etTemplatePayment.setText("100")
                // Position 3 is the length of "100", so the cursor sits at the end.
                activity.binding.etTemplatePayment.setSelection(3)
            }
            activity.state.diamondAmount = number
        } else {
            activity.state.diamondAmount = -1
        }
        activity.updateSubmitState()
    }
}
