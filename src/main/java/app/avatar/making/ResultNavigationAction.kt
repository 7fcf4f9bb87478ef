/*
 * End action of the completion animation: it opens DigitalSelectResultActivity with the state's
 * trainResultBean as the train_result extra, then closes the making screen.
 */
package app.avatar.making

import android.animation.Animator
import android.content.Intent
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity

/**
 * 入参 上下文 + 训练结果
 */
class ResultNavigationAction(
    private val activity: DigitalAvatarMakingActivity,
    private val status: DigitalAvatarMakingUiState
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        status.trainResultBean?.also { resultBean ->
            activity.also { context ->
                context.startActivity(
                    Intent(
                        context,
                        DigitalSelectResultActivity::class.java
                    ).putExtra(
                        "param:train_result",
                        resultBean
                    )
                )
            }
        }
        // This runs even when trainResultBean is null, so a completion without a result just
        // closes the screen without navigating.
        activity.finish()
    }
}
