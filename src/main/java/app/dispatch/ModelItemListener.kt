/*
 * Serves two roles, chosen by which interface is called. As an Epoxy visibility listener it
 * reports a home template's exposure once, and as a CallbackToFutureAdapter resolver it attaches
 * to a pay fragment or a texture preview depending on type. The visibility path ignores type and
 * always casts target to HomeFragment and extra1 to TemplateItemUiState, so those must match
 * whenever it is used that way.
 */
package app.dispatch

import consumer.ValueConsumer
import app.core.HomeItemState
import app.core.TemplateReporter
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.home.HomeFragment
import app.home.TemplateItemUiState
import app.home2.TemplateItemModel
import preview.TexturePreview
import app.util.ViewStorageHelper

class ModelItemListener(val type: Int, val target: Any, val extra1: Any) :
    CallbackToFutureAdapter.Resolver<Any?>, com.airbnb.epoxy.OnModelVisibilityChangedListener<TemplateItemModel, HomeItemState> {
    override fun onVisibilityChanged(
        track: TemplateItemModel,
        view: HomeItemState,
        ratio: Float,
        percentVisibleWidth: Float,
        heightVisible: Int,
        widthVisible: Int
    ) {
        val fragment = target as HomeFragment
        val item = extra1 as TemplateItemUiState
        // An item is reported once per fragment, and only when at least half of it is visible;
        // reportedItems guards against repeats.
        if (ratio >= 50.0f && !fragment.reportedItems.contains(
                track.id()
            )
        ) {
            // The item's thirdId is what gets reported; the model id only keys the dedupe set.
            TemplateReporter.reportExposure(item.thirdId, "page_home")
            // The id is added only after reporting, so if reportExposure throws, the item is tried
            // again on the next visibility change.
            fragment.reportedItems.add(track.id())
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (type) {
            0 -> {
                val fragment = target as MemberPayFragment
                val completerHolder = PaymentType(completer)
                ViewStorageHelper.getMainHandlerInstance()
                throw NullPointerException()
            }
            else -> {
                val preview = target as TexturePreview
                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                val executor = ViewStorageHelper.getPoolInstance()
                // The listener forwards each result straight into the completer.
                val listener = ValueConsumer<Results.Value> { result -> completer.set(result) }
                throw NullPointerException()
            }
        }
    }
}
