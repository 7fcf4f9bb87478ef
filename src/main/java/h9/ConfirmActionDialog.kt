/*
 * Lambda over a template model that opens its preview through MakePreviewActivity's launcher,
 * using the creator centre activity as the starting context.
 */
package h9

import app.model.UserTemplateModel
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

/**
 * The creator center's click on a template's detail: opens the template's preview, as the
 * template tabs do.
 */
class ConfirmActionDialog(private val activity: CreativeCenterActivity) : (UserTemplateModel) -> Unit {
    override fun invoke(model: UserTemplateModel) {
        MakePreviewActivity.Launcher.startFromTemplate(activity, model)
    }
}
