/*
 * Opens the creative edit screen for the given template from the creative centre activity when
 * invoked.
 */
package app.creative.template

import app.model.UserTemplateModel
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

internal class OpenEditAction(
    private val activity: CreativeCenterActivity,
    private val template: UserTemplateModel
) : () -> Unit {
    override fun invoke() {
        CreativeEditActivity.Navigator.start(activity, template)
    }
}
