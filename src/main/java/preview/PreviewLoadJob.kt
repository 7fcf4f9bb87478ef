/*
 * Starts a preview load on the activity's view model for its templateId, suspending for as long as
 * loadPreview collects.
 */
package preview

import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class PreviewLoadJob(private val activity: MakePreviewActivity) {
    suspend fun run() {
        activity.viewModel.loadPreview(activity.templateId)
    }
}
