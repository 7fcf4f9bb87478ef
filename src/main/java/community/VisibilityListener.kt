package community

import app.community.ItemInfoModel
import app.core.TemplateReporter

class VisibilityListener(private val item: CommunityItemUiState, private val fragment: CommunityListFragment) : com.airbnb.epoxy.n0_2 {
    override fun a(model: com.airbnb.epoxy.u_2, view: Any?, percentVisibleHeight: Float) {
        if (percentVisibleHeight >= 50f && !fragment.pendingIds.contains((model as ItemInfoModel).a)) {
            val bizId = if (fragment.getBizId() != -1) "page_other" else "page_square"
            val itemId = item.thirdId
            TemplateReporter.reportExposure(itemId, bizId)
            fragment.pendingIds.add(model.a)
        }
    }
}
