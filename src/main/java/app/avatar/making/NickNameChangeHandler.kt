package app.avatar.making

import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity

/**
 * 入参 上下文
 */
class NickNameChangeHandler(
    private val activity: DigitalAvatarMakingActivity
) : (String) -> Unit {
    override fun invoke(newNickName: String) {
        activity.viewModel.updateNickname(newNickName)
    }
}
