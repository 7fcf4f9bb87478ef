package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valnonix.ai.camera.ui.guide.GuideActivity

class FirstCardAnimationListener(private val activity: GuideActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // When card one ends, card two starts (runIfNotRapid drops a repeat within 100 ms).
        activity.runIfNotRapid {
            activity.mBinding.lottie2.playAnimation()
        }
    }
}
