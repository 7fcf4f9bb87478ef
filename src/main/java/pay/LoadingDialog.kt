/*
 * Shows a spinning image as a progress indicator that the user cannot dismiss. Each start arms a
 * delayed task, and each stop disarms it.
 */
package pay

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.ui2.PopupRunnable
import com.mkxzg.portrait.gallery.R

class LoadingDialog(context: Context) : BaseDialog(context) {

    private var animator: ObjectAnimator? = null

    /**
     * Posted 30 seconds after each start and removed on stop, so it only runs if the dialog is
     * still showing by then.
     */
    private val timeoutTask = PopupRunnable(1, this)

    companion object {
        const val DEFAULT_LEVEL = 0
    }

    init {

        val imageView = ImageView(context).apply {
            setImageResource(R.drawable.pay_sdk_loading)
            setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.pay_color_primary))
        }
        setContentView(imageView)

        // One full turn every 2 seconds with a constant speed, restarting with no end until onStop
        // cancels it.
        animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }

        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A ColorDrawable with no color set is transparent, so only the image shows and not
            // the default dialog frame.
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(0)
        }

        // Neither the back key nor a tap outside closes it, so it stays until code dismisses it or
        // the delayed task runs.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        animator?.start()
        // Removing before posting keeps at most one pending task, even if the dialog is started
        // again.
        MainThread.mainHandler.removeCallbacks(timeoutTask)
        MainThread.mainHandler.postDelayed(timeoutTask, 30_000)
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
        MainThread.mainHandler.removeCallbacks(timeoutTask)
    }

}
