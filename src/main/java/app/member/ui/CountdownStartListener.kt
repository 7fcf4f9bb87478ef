/*
 * Makes the countdown text visible when the animation starts. Hiding it again is left to the end
 * listener, so the two listeners are meant to be attached to the same animator.
 */
package app.member.ui

import android.animation.Animator
import android.view.View
import com.dravitro.member.page.MemberActivity

internal class CountdownStartListener(
    private val activity: MemberActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        activity.binding.tvCountDown.setVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
