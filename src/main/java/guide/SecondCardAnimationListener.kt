package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valnonix.ai.camera.ui.guide.GuideActivity

class SecondCardAnimationListener(private val activity: GuideActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // runIfNotRapid decides whether card two's next step runs once this animation ends.
        activity.runIfNotRapid {
            activity.mBinding.cardAnimationTwo.g()
        }
    }
}
