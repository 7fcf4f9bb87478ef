/*
 * Writes each frame's value into the diamond text view, making an Int ValueAnimator show a
 * counting number. Any other value type fails the cast.
 */
package app.purchase2

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView

class DiamondAnimationListener( val diamond : AppCompatTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        diamond.text = (animation.animatedValue as Int).toString()
    }
}
