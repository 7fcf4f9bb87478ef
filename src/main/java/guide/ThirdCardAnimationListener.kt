package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valnonix.ai.camera.ui.guide.GuideActivity

class ThirdCardAnimationListener(private val activity: GuideActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // When card three ends, card one starts again (runIfNotRapid drops a repeat within 100 ms).
        activity.runIfNotRapid {
            activity.mBinding.lottie1.playAnimation()
        }
    }
}
