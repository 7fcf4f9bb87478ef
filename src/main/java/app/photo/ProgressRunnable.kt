/*
 * Advances a simulated progress percentage on the activity one tick at a time, slowing as it
 * rises, and shows it in the progress text. Each run reposts itself through activity.handler while
 * viewModel.ratio's first flag is true. Above 90 it adds only 1, so it never passes 99 by itself;
 * SelectionStateHandler animates the rest up to 100.
 */
package app.photo

import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import app.context.WeChatAuthHelper

class ProgressRunnable(private val activity: TransformImageActivity):Runnable {

    override fun run() {
        val nextDelay: Long
        val shouldContinue: Boolean

        // The first matching floor wins. Below 40 it adds 1, or 3 when boostProvider returns true,
        // and from 40 to 59 it adds 2, both every 100 ms. It then adds 1 per tick at 150, 200, 500
        // and 1000 ms once past 60, 70, 80 and 90. Unboosted, 0 to 99 takes about 4+1+1.5+2+5+9 =
        // 22.5 s.
        when {
            // At 99 nothing is added and the loop ends, though the text is still refreshed once.
            activity.progressPercent >= 99 -> {
                nextDelay = 100
                shouldContinue = false
            }

            activity.progressPercent >= 90 -> {
                activity.progressPercent++
                nextDelay = 1000
                shouldContinue = true
            }

            activity.progressPercent >= 80 -> {
                activity.progressPercent++
                nextDelay = 500
                shouldContinue = true
            }
            activity.progressPercent >= 70 -> {
                activity.progressPercent++
                nextDelay = 200
                shouldContinue = true
            }
            activity.progressPercent >= 60 -> {
                activity.progressPercent++
                nextDelay = 150
                shouldContinue = true
            }

            activity.progressPercent >= 40 -> {
                shouldContinue = true
                activity.progressPercent += 2
                nextDelay = 100
            }

            else -> {
                nextDelay = 100
                shouldContinue = true
                activity.progressPercent += if (WeChatAuthHelper.configBean.boostProvider?.invoke() == true) 3 else 1
            }
        }

        activity.binding.progressText.setText(activity.progressPercent.toString() + "%")

        val ratioPair = activity.viewModel.ratio.value
        // A null ratio value or a false first flag also ends the loop, so it stops by itself once
        // processing is no longer flagged.
        if (ratioPair?.first == true && shouldContinue) {
            activity.handler.postDelayed(this, nextDelay)
        }
    }
}
