package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valnonix.ai.camera.ui.guide.GuideActivity

class FirstCardAnimationListener(private val activity: GuideActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // runIfNotRapid decides whether card one's next step runs once this animation ends.
        activity.runIfNotRapid {
            activity.mBinding.cardAnimationOne.g()
        }
    }
}
