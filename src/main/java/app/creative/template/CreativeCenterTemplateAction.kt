/*
 * When invoked, shows the loading dialog and then runs DeleteTemplateCoroutine as LiveData
 * observed with the activity as lifecycle owner, so OperationResultObserver dismisses the dialog
 * and reports the result.
 */
package app.creative.template

import app.model.UserTemplateModel
import app.delay.CoroutineDelay
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

internal class CreativeCenterTemplateAction(
    private val activity: CreativeCenterActivity,
    private val template: UserTemplateModel
) : () -> Unit {
    override fun invoke() {
        // The current time in milliseconds is used as the dialog's fragment tag.
        activity.loadingDialog.show(
            activity.supportFragmentManager,
            System.currentTimeMillis().toString()
        )
        val viewModel = activity.creativeViewModel
        CoroutineDelay.liveData(DeleteTemplateCoroutine(template, viewModel))
            .observe(
                activity,
                OperationResultObserver(activity)
            )
    }
}
