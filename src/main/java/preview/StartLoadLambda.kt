/*
 * Function object that starts the view model's load when it is invoked.
 */
package preview

import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class StartLoadLambda(private val activity: MakePreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.startLoad()
    }

}
