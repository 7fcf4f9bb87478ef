/*
 * Epoxy controller extension that adds one card model per item, records first exposures in a set
 * the caller owns and sends card taps to the preview screen.
 */
package homefeed

import androidx.fragment.app.FragmentActivity
import app.core.ActivityRegistry
import app.core.TemplateReporter
import app.home.TemplateItemUiState
import app.home.template.TemplateItemModel
import com.airbnb.epoxy.EpoxyController
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

/**
 * The feed's Epoxy models: one template card per item, alternating left and right columns.
 * A tap opens the template preview from the screen in front (the feed) and reports the click;
 * [seenIds] collects the ids already shown, so each template's exposure is reported once per
 * screen.
 */
fun EpoxyController.buildFeedModels(items: List<TemplateItemUiState>, seenIds: MutableSet<Any>) {
    items.forEachIndexed { index, item ->
        if (seenIds.add(item.id)) {
            // add returns false for an id that is already present, so a rebuild with the same
            // items reports nothing new.
            TemplateReporter.reportExposure(item.thirdId, "page_feed")
        }
        // The item id is also the Epoxy model id; indexes 0, 2 and 4 go in the left column, 1 and
        // 3 in the right.
        TemplateItemModel()
            .id(item.id)
            .uiState(item)
            .leftPos(index % 2 == 0)
            .onItemClick { clicked ->
                val activity = ActivityRegistry.currentActivity as? FragmentActivity
                // The activity is looked up at tap time; if none is found, or it is not a
                // FragmentActivity, the tap opens nothing and reports no click.
                if (activity != null) {
                    MakePreviewActivity.Launcher.start(activity, "page_feed", clicked.id)
                    TemplateReporter.reportClick("page_feed", clicked.thirdId)
                }
            }
            .addTo(this)
    }
}
