package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valnonix.ai.camera.ui.guide.GuideActivity

class SecondCardAnimationListener(private val activity: GuideActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // When card two ends, card three starts (runIfNotRapid drops a repeat within 100 ms).
        activity.runIfNotRapid {
            activity.mBinding.lottie3.playAnimation()
        }
    }
}
