package app.dispatch

import consumer.ValueConsumer
import app.core.HomeItemState
import app.core.TemplateReporter
import futures.FutureCallbacks
import app.home.HomeFragment
import app.home.TemplateItemUiState
import app.home2.TemplateItemModel
import preview.TexturePreview
import app.util.ViewStorageHelper

/**
 * The exposure callback ignores type; only attach switches on it.
 */
class ModelItemListener(val type: Int, val target: Any, val extra1: Any) :
    FutureCallbacks.Resolver, com.airbnb.epoxy.n0_2<TemplateItemModel, HomeItemState> {
    override fun a(track: TemplateItemModel, view: HomeItemState?, ratio: Float) {
        val fragment = target as HomeFragment
        val item = extra1 as TemplateItemUiState
        // An item is reported once per fragment, and only when at least half of it is visible;
        // pendingIds guards against repeats.
        if (ratio >= 50.0f && !fragment.pendingIds.contains(
                track.a
            )
        ) {
            TemplateReporter.reportExposure(item.thirdId, "page_home")
            fragment.pendingIds.add(track.a)
        }
    }

    /**
     * Both branches always throw, so no caller can get an identifier back from this resolver.
     */
    override fun attach(completer: FutureCallbacks.Completer): String {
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
                // The listener would pass the result on to the completer, but the throw comes
                // first, so it is never registered.
                val listener = ValueConsumer<Results.Value> { result -> completer.set(result) }
                throw NullPointerException()
            }
        }
    }
}
