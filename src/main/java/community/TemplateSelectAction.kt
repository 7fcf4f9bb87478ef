/*
 * Handles choosing a template from a post. It starts MakePreviewActivity for the template id,
 * launches DeleteOlderThanLambda in the view model scope with the same id, and reports the click
 * with the post's thirdId.
 */
package community

import androidx.lifecycle.viewModelScope
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import kotlinx.coroutines.launch
import app.core.TemplateReporter
import app.util.PermissionHelper

class TemplateSelectAction(private val item: CommunityItemUiState, private val fragment: CommunityListFragment) : Function1<String, Unit> {
    override fun invoke(templateId: String) {
        val bizId = if (fragment.bizId != -1) "" else ""
        val activity = fragment.activity
        // templateId.toLong() throws for a non-numeric id, before anything is started or launched.
        MakePreviewActivity.Launcher.start(activity, bizId, templateId.toLong())
        val vmTemplateId = templateId.toLong()
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(block = community.DeleteOlderThanLambda(viewModel, vmTemplateId))
        val reportPos = bizId
        TemplateReporter.reportClick(reportPos, item.thirdId)
    }
}
