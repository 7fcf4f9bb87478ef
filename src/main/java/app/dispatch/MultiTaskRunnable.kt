/*
 * Runnable that performs one of several deferred callbacks chosen by type: running one or two
 * steps, passing a failure to a results listener, delivering a JSON response, refreshing an image
 * comparison view, or failing a task. extra1 carries each branch's argument, and its expected type
 * differs per branch. The image branch scales the taller of the original and new bitmaps down to
 * the other's size, resets the compare view, and restarts its animation.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.dravitro.common.widget.CompareView
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import database.LoggingDatabase
import org.json.JSONObject
import report.JsonRequest
import tasks.TaskResult

class MultiTaskRunnable(val type: Int, val target: Any, val extra1: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val rsp = target as Step
                val dialog_ = extra1 as Step?
                rsp.execute()
                // The second step is optional; a null extra1 runs only the first.
                dialog_?.execute()
            }
            1 -> {
                val callback = target as Results.Listener
                // A null failure is passed to the listener as is.
                val exception = extra1 as Results.Failure?
                callback.b(
                    exception
                )
            }
            2 -> {
                val database = target as LoggingDatabase
                val sql = extra1 as String
                emptyList<Any>()
                throw NullPointerException()
            }
            3 -> {
                val target = target as JsonRequest
                val obj = extra1 as JSONObject
                target.responseListener.onResponse(
                    obj
                )
            }
            4 -> {
                val target = target as TransformImageActivity
                val bitmap_ = extra1 as Bitmap
                // The original bitmap must already be loaded; a null value throws here before the
                // view changes.
                val oldBitmap = target.viewModel.originalBitmap.value!! as Bitmap

                val compareView: CompareView = target.binding.compareView
                val height = oldBitmap.height
                val width = oldBitmap.width
                val height1 = bitmap_.height
                val width1 = bitmap_.width
                // Only height decides which bitmap is scaled, and that bitmap is scaled to the
                // other's full size. For example, an original of 2000x1500 and a result of
                // 1000x750 scale the original to 1000x750. Equal heights leave both unscaled even
                // if widths differ.
                if (height > height1) {
                    compareView.originalBitmap = compareView.prepareBitmap(Bitmap.createScaledBitmap(oldBitmap, width1, height1, false))
                    compareView.resultBitmap = compareView.prepareBitmap(bitmap_)
                } else if (height < height1) {
                    compareView.originalBitmap = compareView.prepareBitmap(oldBitmap)
                    compareView.resultBitmap = compareView.prepareBitmap(Bitmap.createScaledBitmap(bitmap_, width, height, false))
                } else {
                    compareView.originalBitmap = compareView.prepareBitmap(oldBitmap)
                    compareView.resultBitmap = compareView.prepareBitmap(bitmap_)
                }
                compareView.reset()
                compareView.refresh()

                // 停止当前动画后重新投递
                val previewView = target.binding.compareView
                val animator: ValueAnimator? = previewView.animator
                if (animator != null) {
                    // Update listeners are removed before cancel so no further frame updates reach
                    // the view, and the field is nulled before the new runnable is posted.
                    animator.removeAllUpdateListeners()
                    previewView.animator?.cancel()
                }
                previewView.animator = null
                // Posting queues the new animation on the view's message queue, so it runs after
                // the reset and refresh above.
                previewView.post(CompareAnimationRunnable(previewView))
            }
            else -> {
                // Every type above 4, not only 5, lands in this branch.
                val callback = target as TaskResult.Callback
                val exception = extra1 as Exception
                val task = callback.task
                task.fail(exception)
            }
        }
    }
}
