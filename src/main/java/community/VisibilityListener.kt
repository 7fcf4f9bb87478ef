/*
 * Reports each post's exposure at most once per model id. It reports when at least half the item's
 * height is visible and the id is not yet in the fragment's pendingIds.
 */
package community

import app.community.ItemInfoModel_
import app.core.HomeItemState
import app.core.TemplateReporter
import com.airbnb.epoxy.OnModelVisibilityChangedListener

class VisibilityListener(private val item: CommunityItemUiState, private val fragment: CommunityListFragment) :
    OnModelVisibilityChangedListener<ItemInfoModel_, HomeItemState> {
    override fun onVisibilityChanged(
        model: ItemInfoModel_,
        view: HomeItemState,
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        heightVisible: Int,
        widthVisible: Int
    ) {
        // Epoxy gives percentVisibleHeight on a 0 to 100 scale, so 50f is half. Adding the id
        // afterward stops later scroll callbacks from reporting it again.
        if (percentVisibleHeight >= 50f && !fragment.pendingIds.contains(model.id())) {
            val bizId = if (fragment.bizId != -1) "page_other" else "page_square"
            val itemId = item.thirdId
            TemplateReporter.reportExposure(itemId, bizId)
            fragment.pendingIds.add(model.id())
        }
    }
}
