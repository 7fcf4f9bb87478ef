/*
 * Shows the activity's template list when a load succeeds with items, and otherwise hides the
 * content group and shows the creative introduce image.
 */
package app.creative.template

import android.view.View
import app.model.UserTemplateModel
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import kotlin.Result

internal class TemplateListObserver(
    private val activity: CreativeCenterActivity
) : (Result<List<UserTemplateModel>>) -> Unit {
    override fun invoke(result: Result<List<UserTemplateModel>>) {
        if (result.isSuccess) {
            // A success holding null or an empty list is handled the same way as a failure; only a
            // non-empty list reaches the adapter.
            result.getOrNull().let {
                if (it == null || it.isEmpty()) {
                    activity.binding.contentGroup.visibility = View.GONE
                    activity.binding.ivCreativeIntroduce.visibility = View.VISIBLE
                } else {
                    activity.binding.contentGroup.visibility = View.VISIBLE
                    activity.binding.ivCreativeIntroduce.visibility = View.GONE
                    activity.adapter.setItems(it)
                }
            }
        } else if (result.isFailure) {
            activity.binding.contentGroup.visibility = View.GONE
            activity.binding.ivCreativeIntroduce.visibility = View.VISIBLE
        }
    }
}
