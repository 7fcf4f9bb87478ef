/*
 * Epoxy model showing the diamond balance. The balance is either written at once or counted up
 * over one second through DiamondAnimationListener.
 */
package app.purchase2

import android.animation.ValueAnimator
import app.binding2.DiamondBalanceBinding
import app.core.ViewBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute

abstract class DiamondNumberModel : ViewBindingEpoxyModel<DiamondBalanceBinding>() {
    @EpoxyAttribute
    var diamondCount = 0L

    @EpoxyAttribute
    var animatedDelta = 0L

    override fun DiamondBalanceBinding.bindViewBinding() {
    }

    override fun getViewType() = layout

    override fun DiamondBalanceBinding.bindBinding() {
        val binding = this
        // A positive delta means the balance just grew. For example, diamondCount 150 with
        // animatedDelta 50 animates from 100 to 150. Zero or a negative delta shows 150 at once.
        // Both ends are narrowed to Int.
        if (animatedDelta > 0) {
            // counts up from the previous balance to the current one
            val animator = ValueAnimator.ofInt((diamondCount - animatedDelta).toInt(), diamondCount.toInt())
            animator.addUpdateListener(DiamondAnimationListener(binding.tvDiamondNumber))
            animator.duration = 1000L
            animator.start()
        } else {
            binding.tvDiamondNumber.text = diamondCount.toString()
        }

    }
}
