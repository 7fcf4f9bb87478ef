/*
 * Reacts to the processing pair: first says processing is running, and second says whether it
 * succeeded. Starting marks the selected item as loading, resets progress, shows the loading
 * overlay and schedules ProgressRunnable. Finishing clears the loading flag, stops
 * ProgressRunnable, then animates the bar to 100 on success or hides the overlay on failure.
 */
package app.photo

import app.view.ViewUtils
import android.animation.ValueAnimator
import app.config.SdkHolder
import app.util2.ActionBinder
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import com.mkxzg.portrait.gallery.R

class SelectionStateHandler(private val activity: TransformImageActivity) : Function1<Pair<Boolean, Boolean>, Unit> {


    override fun invoke(state: Pair<Boolean, Boolean>) {
        val adapter = activity.binding.recyclerView.adapter as RenraRelAdapter
        if (!state.first) {

            //关闭loading
            val firstOrNull = adapter.items.withIndex().firstOrNull { it.value.showLoading && it.value.selected }
            // Only an item that is both loading and selected is cleared; -1 means there is none.
            val indexOf = firstOrNull?.index ?: -1
            if (indexOf >= 0) {
                adapter.items[indexOf].showLoading = false
                adapter.notifyItemChanged(indexOf, "select_item")
            }

            //取消处理
            val success = state.second
            activity.handler.removeCallbacks(activity.progressRunnable)
            if (success) {
                // Runs from the current percent to 100 in 100 ms, e.g. 73 to 100. It is stored in
                // activity.valueAnimator so that the next start can cancel it.
                ValueAnimator.ofInt(activity.progressPercent, 100).apply {
                    addUpdateListener(ProgressAnimatorListener(activity))
                    addListener(TransformAnimatorListener(activity))
                    duration = 100
                    activity.valueAnimator = this
                    start()
                }
            } else {
                ViewUtils.setVisible(activity.binding.loadingContainer, false)
            }
        } else {
            //找出索引
            val selectedIndex = adapter.findSelectedIndex()
            if (selectedIndex >= 0) {
                adapter.items[selectedIndex].showLoading = true
                adapter.notifyItemChanged(selectedIndex, "select_item")
            }
            activity.progressPercent = 0
            // The old animator is cancelled and stripped of listeners, so it cannot keep writing
            // to the progress text during the new run.
            activity.valueAnimator?.cancel()
            activity.valueAnimator?.removeAllListeners()
            activity.valueAnimator?.removeAllUpdateListeners()


            // Dropping any pending tick before posting keeps a single ProgressRunnable chain, so
            // progress does not advance twice per delay.
            activity.handler.removeCallbacks(activity.progressRunnable)

            ViewUtils.setVisible(activity.binding.loadingContainer, true)
            SdkHolder.sdk.load(
                activity.binding.loadingIcon, R.drawable.ic_dialog_loading,
                ActionBinder.defaultConfig()
            )
            activity.handler.postDelayed(activity.progressRunnable, 100)
        }
    }
}
