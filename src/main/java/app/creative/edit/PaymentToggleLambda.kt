/*
 * Applies the payment option. Value 1 highlights the paid button, shows the diamond field and
 * refills it from state. Value 0 highlights the free button, hides and clears the field, stores 0
 * and hides the keyboard. Any other value, null included, leaves the views unchanged but still
 * refreshes submit state.
 */
package app.creative.edit

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.mkxzg.portrait.gallery.R

class PaymentToggleLambda(private val activity: CreativeEditActivity) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        when (value) {
            1 -> {
                activity.binding.tvTemplatePayment.setBackgroundColor(AppUtils.getColor(R.color.color_FFE283))
                activity.binding.tvTemplateFree.background = AppUtils.getDrawable(R.drawable.bg_creative_item_default)
                activity.binding.etTemplatePayment.isVisible = true
                // Both -1 (non-numeric input) and 0 show as an empty field rather than a number.
                activity.binding.etTemplatePayment.setText(
                    if (activity.state.diamondAmount == -1 || activity.state.diamondAmount == 0) ""
                    else activity.state.diamondAmount.toString()
                )
            }
            0 -> {
                activity.binding.tvTemplatePayment.setBackgroundColor(AppUtils.getColor(R.color.color_F6F6F6))
                activity.binding.tvTemplateFree.background = AppUtils.getDrawable(R.drawable.bg_creative_item_select)
                activity.binding.etTemplatePayment.isVisible = false
                activity.binding.etTemplatePayment.setText("")
                // This is set after the text is cleared, so 0 is the value left in state even if a
                // text listener reacts to the empty text.
                activity.state.diamondAmount = 0
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The decor view's token is used because the field itself is now hidden.
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }
        activity.updateSubmitState()
    }
}
