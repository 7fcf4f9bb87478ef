/*
 * Reflects the selected push type. Value 0 highlights tvTemplateArriveAtOnce, and 1 highlights
 * tvTemplateArriveHand.
 */
package app.creative.edit

import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.mkxzg.portrait.gallery.R

class SelectionChangedLambda(private val activity: CreativeEditActivity) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        val selected = AppUtils.getDrawable(R.drawable.bg_creative_item_select)
        val default = AppUtils.getDrawable(R.drawable.bg_creative_item_default)
        when (value) {
            0 -> {
                activity.binding.tvTemplateArriveAtOnce.background = selected
                activity.binding.tvTemplateArriveHand.background = default
            }
            1 -> {
                activity.binding.tvTemplateArriveAtOnce.background = default
                activity.binding.tvTemplateArriveHand.background = selected
            }
        }
        // The value is stored even when it is null or out of range, in which case the backgrounds
        // stay as they were. A null pushType later blocks submit.
        activity.state.pushType = value
        activity.updateSubmitState()
    }
}
