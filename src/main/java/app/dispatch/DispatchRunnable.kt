package app.dispatch

import com.airbnb.epoxy.EpoxyRecyclerView
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import database.LoggingDatabase
import futures.FutureCallbacks

/**
 * Type selects both the action and the expected class of target; an unexpected pairing fails with
 * ClassCastException.
 */
class DispatchRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val completer = target as FutureCallbacks.Completer
                completer.set(
                    null
                )
            }
            1 -> {
                val database = target as LoggingDatabase
                emptyList<Any>()
                // Type 1 always throws, so this path must never be posted.
                throw NullPointerException()
            }
            2 -> {
                val r = target as EpoxyRecyclerView
                // 移除 adapter，Activity 已销毁时清空复用池
                if (r.f) {
                    r.f = false
                    val adapter = r.adapter
                    if (adapter != null) {
                        r.swapAdapter(null, true)
                        // The detached adapter is kept so it can be attached again later.
                        r.c = adapter
                    }
                    if (com.airbnb.epoxy.b_2.j(r.context)) {
                        r.recycledViewPool.a()
                    }
                }
            }
            else -> {
                val activity = target as DigitalAvatarMakeActivity
                // Scrolls so that the right edge of the anchor view lines up with the left edge of
                // the scroll view; fractions of a pixel are truncated.
                activity.binding.scrollView.scrollTo(
                        (activity.binding.anchorView.x + activity.binding.anchorView.width).toInt(),
                        0
                    )
            }
        }
    }
}
