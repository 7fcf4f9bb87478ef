package app.avatar.making

import androidx.lifecycle.Observer
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文 + 任务id
 */
class TaskResultLoader(
    private val activity: DigitalAvatarMakingActivity,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        activity.also { context ->
            context.viewModel.deleteTaskResult(
                taskId
            )
                .observe(
                    activity,
                    Observer(
                        DeleteResultHandler(context)
                    )
                )
        }
    }
}
