/*
 * Applies a profile update to the page. It loads the avatar into ivAvatar from getNonBlankName(),
 * using a placeholder and no cross-fade, then sets the nickname. A null profile leaves both
 * untouched.
 */
package ui.mine.vip

import app.config.LayoutConfig
import app.config.SdkHolder
import app.model.ProfileUserInfo
import app.util.getNonBlankName
import com.mkxzg.portrait.gallery.R

/**
 * 通过lambda获取头像更新情况
 */
class AvatarUpdateLambda(private val fragment: VipFragment) :
    (ProfileUserInfo?) -> Unit {
    override fun invoke(profileUserInfo: ProfileUserInfo?) {
        profileUserInfo?.let {
            SdkHolder.load(
                fragment.mBinding.ivAvatar, it.getNonBlankName(), LayoutConfig.Builder().apply {
                    placeholderResId = R.drawable.ic_avatar_placeholder
                    crossFade = false
                }.build()
            )
            fragment.mBinding.tvUserName.text = it.nickname
        }
    }
}
