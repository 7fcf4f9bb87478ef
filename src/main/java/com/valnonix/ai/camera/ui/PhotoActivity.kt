/*
 * Full-screen image preview opened with a shared-element transition from a tapped view, showing
 * the image at the URL passed in the intent. Screenshots are blocked, and a tap on the image
 * closes the page through onBackPressed, with a 300 ms debounce. PhotoDragListener scrolls the
 * image with the finger. On release it runs a 200 ms ValueAnimator, stored in animator. If that
 * animation is cancelled, ScrollBackListener restores the drag-start scroll position, and both a
 * new drag start and onDestroy cancel it before clearing its listeners.
 */
package com.valnonix.ai.camera.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.ImagePreviewBinding2
import drag.ViewDragListener
import app.view.lastClickTime
import app.config.LayoutConfig
import app.config.SdkHolder
import app.avatar.model.ScrollAnimatorListener
import app.account.ImmersionBarHelper

class PhotoActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Current scroll-back animation, shared by the drag listener and onDestroy; null until the
     * first drag ends.
     */
    private var animator: ValueAnimator? = null

    private val bindingLazy = lazy {
        ImagePreviewBinding2.bind(layoutInflater.inflate(R.layout.activity_photo, null, false))
    }

    /**
     * Public so the nested ScrollBackListener can reach the image view through its activity
     * reference.
     */
    val binding: ImagePreviewBinding2
        get() = bindingLazy.value

    object Launcher {
        /**
         * The transition name set here must match the one given to binding.image in onCreate, or
         * the shared-element animation has nothing to pair with. A scene transition needs an
         * Activity, so any other context starts the page in a new task without one.
         */
        fun launch(context: Context, sharedElement: View, imageUrl: String) {
            sharedElement.transitionName = "share_image"
            val intent = Intent(context, PhotoActivity::class.java).apply {
                putExtra("share_image", imageUrl)
            }
            if (context is Activity) {
                val variable = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context, sharedElement, "share_image"
                ).toBundle()
                ContextCompat.startActivity(context, intent, variable)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, statusBarDarkFont = false)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) //禁止截图
        binding.image.transitionName = "share_image"
        val url = intent.getStringExtra("share_image")
        url?.let {
            SdkHolder.loadImage(binding.image, url, LayoutConfig.Builder().build())
        }
        binding.image.setOnViewDragListener(PhotoDragListener())
        // Taps less than 300 ms after the last accepted one are ignored unless the view is
        // Checkable; e.g. with the last tap accepted at 1000 ms, a tap at 1250 is dropped and one
        // at 1400 closes the page.
        binding.image.setOnClickListener { view ->
            System.currentTimeMillis().let { now ->
                now.takeIf { it - view.lastClickTime > 300 || view is Checkable }?.let { time ->
                    view.lastClickTime = time
                    onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
    }


    inner class PhotoDragListener : ViewDragListener {
        var startScrollX = DEFAULT_INDEX
        var startScrollY = DEFAULT_INDEX
        override fun onDragStart() {
            // cancel runs while ScrollBackListener is still attached, so an unfinished scroll-back
            // first jumps to the previous drag's start, and only then is the new start position
            // read.
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
            startScrollX = binding.image.scrollX
            startScrollY = binding.image.scrollY
        }

        override fun onDrag(dx: Float, dy: Float) {
            // Negated so the content follows the finger: a dx of 10 scrolls by -10; fractions
            // below one pixel are truncated and lost.
            binding.image.scrollBy(-dx.toInt(), -dy.toInt())
        }

        override fun onEndDrag() {//取消拖拽，photoview回到左上角位置
            // These locals shadow the fields: the animator gets the release position, while the
            // fields keep the drag-start position for ScrollBackListener.
            val startScrollX = binding.image.scrollX
            val startScrollY = binding.image.scrollY
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(ScrollAnimatorListener(startScrollX, this@PhotoDragListener, startScrollY, this@PhotoActivity))
                addListener(ScrollBackListener(this@PhotoActivity, this@PhotoDragListener))
                duration = 200
                interpolator = DecelerateInterpolator()
                animator = this
                start()
            }
        }
    }

    private class ScrollBackListener(
        private val activity: PhotoActivity,
        private val dragListener: PhotoDragListener
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            activity.binding.image.scrollTo(dragListener.startScrollX, dragListener.startScrollY)
        }

        override fun onAnimationRepeat(animation: Animator) {}

    }
}
