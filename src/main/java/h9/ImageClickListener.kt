/*
 * Opens the template actions sheet for one template model, passing the model in the fragment
 * arguments and binding each sheet action to the creator centre activity.
 */
package h9

import android.os.Bundle
import app.creative.template.CreativeCenterTemplateAction
import app.creative.template.OpenEditAction
import app.model.UserTemplateModel
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import ui.dialog.TemplateHandleDialogFragment

/**
 * A template's "more" button in the creator centre: opens the template actions sheet (put on /
 * take off the shelf, delete, edit), as the template tabs do. Templates in status 3 have none.
 */
class ImageClickListener(private val activity: CreativeCenterActivity) : (UserTemplateModel) -> Unit {
    override fun invoke(model: UserTemplateModel) {
        // A null status is skipped as well, so only templates with a known status other than 3 get
        // the sheet.
        if (model.status != null && model.status != 3) {
            val dialog = TemplateHandleDialogFragment()
            // The model is stored as a Parcelable under the key param_template_model.
            dialog.arguments = Bundle().apply { putParcelable("param_template_model", model) }
            // Shelf on and shelf off both call observeTemplateUpdate, differing only in the flag:
            // true for on, false for off.
            dialog.onShelfClickListener = {
                CreativeCenterActivity.observeTemplateUpdate(activity, model, true)
            }
            dialog.removeShelfClickListener = {
                CreativeCenterActivity.observeTemplateUpdate(activity, model, false)
            }
            dialog.deleteClickListener = CreativeCenterTemplateAction(activity, model)
            dialog.editClickListener = OpenEditAction(activity, model)
            dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
