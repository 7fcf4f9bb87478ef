package app.ui

import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.KeyEvent
import com.dravitro.common.widget.CompareView
import com.dravitro.member.page.MemberActivity

// kind 0 moves the right edge of the CompareView's rect; any other kind shows the value as the member page counter.
class ViewAnimatorListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as CompareView).apply {
                    val bounds: RectF = rect
                    // For kind 0 the animated value must be a Float; for any other kind it must be
                    // an Int, or the cast throws.
                    bounds.set(bounds.left, bounds.top, animator.animatedValue as Float, bounds.bottom)
                    // The rect is changed in place, so the view needs an explicit refresh to
                    // redraw.
                    refresh()
                }
            }
            else -> {
                (target as MemberActivity).binding.tvCountDown.text =
                    (animator.animatedValue as Int).toString()
            }
        }
    }
}
