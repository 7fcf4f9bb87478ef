/*
 * Handles only the end of a countdown animation on MemberActivity. When it ends, the close button
 * is swapped in for the countdown text and the activity's hasCustomEntry flag is set; start,
 * cancel and repeat do nothing.
 */
package app.member.ui

import android.animation.Animator
import android.view.View
import com.dravitro.member.page.MemberActivity

internal class CountdownAnimationEndListener(
    private val activity: MemberActivity
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        activity.binding.close.setVisibility(View.VISIBLE)
        // INVISIBLE keeps the countdown text's layout space, so the surrounding views do not shift
        // when it disappears.
        activity.binding.tvCountDown.setVisibility(View.INVISIBLE)
        activity.hasCustomEntry = true
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
