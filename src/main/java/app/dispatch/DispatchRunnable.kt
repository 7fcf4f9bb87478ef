/*
 * Runnable that runs one of several small UI or future jobs chosen by type: completing a future
 * with null, detaching an Epoxy list's adapter, or scrolling an avatar screen to its anchor view.
 * The Epoxy branch works on private Epoxy state through the reflection helpers below. It relies on
 * isActivityDestroyed to decide whether pooled views may be dropped.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.anchorView
import com.valnonix.ai.camera.ui.garviza.scrollView
import database.LoggingDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter

class DispatchRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                // Resolves the future successfully with null, so waiters see a completed result
                // rather than an error.
                completer.set(
                    null
                )
            }
            1 -> {
                val database = target as LoggingDatabase
                emptyList<Any>()
                throw NullPointerException()
            }
            2 -> {
                val r = target as EpoxyRecyclerView
                // 移除 adapter，Activity 已销毁时清空复用池
                if (r.isRemoveAdapterRunnablePosted) {
                    r.isRemoveAdapterRunnablePosted = false
                    val adapter = r.adapter
                    if (adapter != null) {
                        // Passing true removes and recycles the current views; the old adapter is
                        // kept in removedAdapter rather than discarded.
                        r.swapAdapter(null, true)
                        r.removedAdapter = adapter
                    }
                    if (isActivityDestroyed(r.context)) {
                        // Pooled views are kept while the activity may show them again; once it is
                        // finishing or destroyed the pool is cleared.
                        r.recycledViewPool.clear()
                    }
                }
            }
            else -> {
                val activity = target as DigitalAvatarMakeActivity
                // Scrolls horizontally to the anchor's right edge: for example, x 120.5 and width
                // 80 sum to 200.5, which toInt truncates to scrollX 200.
                activity.binding.scrollView.scrollTo(
                        (activity.binding.anchorView.x + activity.binding.anchorView.width).toInt(),
                        0
                    )
            }
        }
    }
}

// EpoxyRecyclerView keeps these two private; its remove-adapter runnable is the code above.
private fun epoxyField(name: String) =
    EpoxyRecyclerView::class.java.getDeclaredField(name).apply { isAccessible = true }

private var EpoxyRecyclerView.isRemoveAdapterRunnablePosted: Boolean
    get() = epoxyField("isRemoveAdapterRunnablePosted").getBoolean(this)
    set(value) = epoxyField("isRemoveAdapterRunnablePosted").setBoolean(this, value)

private var EpoxyRecyclerView.removedAdapter: RecyclerView.Adapter<*>?
    get() = epoxyField("removedAdapter").get(this) as RecyclerView.Adapter<*>?
    set(value) = epoxyField("removedAdapter").set(this, value)

/** Epoxy's check: the context's activity is finishing or destroyed. */
private fun isActivityDestroyed(context: Context): Boolean {
    var c: Context? = context
    // Unwraps ContextWrapper layers until an Activity is found; an Activity is itself a
    // ContextWrapper, so the loop stops on it instead of unwrapping past it.
    while (c is ContextWrapper && c !is Activity) c = c.baseContext
    // A context with no activity underneath, such as an application context, counts as not
    // destroyed.
    val activity = c as? Activity ?: return false
    return activity.isFinishing || activity.isDestroyed
}
