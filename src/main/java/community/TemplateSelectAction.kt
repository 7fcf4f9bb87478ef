package community

import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import kotlinx.coroutines.launch
import app.core.TemplateReporter
import app.util.PermissionHelper

class TemplateSelectAction(private val item: CommunityItemUiState, private val fragment: CommunityListFragment) : Function1<String, Unit> {
    override fun invoke(templateId: String) {
        val bizId = if (fragment.getBizId() != -1) "" else ""
        val activity = fragment.activity
        MakePreviewActivity.Launcher.start(activity, bizId, templateId.toLong())
        val vmTemplateId = templateId.toLong()
        val viewModel = fragment.getViewModel()
        PermissionHelper.getViewModelScope(viewModel).launch { community.DeleteOlderThanLambda(vmTemplateId) }
        val reportPos = bizId
        TemplateReporter.reportClick(reportPos, item.thirdId)
    }
}
