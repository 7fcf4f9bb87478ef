/*
 * Takes the result of a user info request and refreshes the whole user area of the page from it. A
 * failed result falls back to AppPreferences.userInfo2, so the page is still filled from stored
 * user data. Besides writing the binding, it asks the mine view model to refresh, and it pushes
 * the diamond count and the profile into the mine and VIP view models.
 */
package ui.mine.vip

import app.log.AppLog
import app.ui4.AppUtils
import app.ui4.divideToString
import app.ui4.formatPercent
import app.ui4.getFormattedString
import app.config.LayoutConfig
import app.config.SdkHolder
import app.core.AppPreferences
import app.binding2.MineFragmentBinding
import app.view.hide
import app.view.show
import app.json.toJson
import app.model.UserInfo
import app.util.getNonBlankName
import com.mkxzg.portrait.gallery.R

/**
 * 接受用户信息修改信息，更新当前页面用户信息
 */
// 创建一个名为UserInfoUpdateLambda的类，它接受一个Fragment和一个MineFragmentBinding作为参数
class UserInfoUpdateLambda(
    private val fragment: VipFragment,
    private val binding: MineFragmentBinding
) : (Result<UserInfo>) -> Unit {
    // 重写(Result<UserInfo>) -> Unit的invoke方法
    override fun invoke(result: Result<UserInfo>) {
        // 获取结果中的UserInfo，如果为空则使用AppPreferences中的UserInfo
        val userInfo = result.getOrNull() ?: AppPreferences.userInfo2
        // The fragment tag is used only to name the debug log line, with REFACE_TAG used when the
        // fragment has no tag.
        val tag = fragment.tag
        if (AppUtils.isDebug()) {
            AppLog.log("[${tag ?: "REFACE_TAG"}] initUserInfoView userInfo response: ${userInfo.toJson()}")
        }

        // 刷新mineViewModel
        fragment.getMineViewModel().refresh()
        // 加载头像
        SdkHolder.load(
            binding.ivAvatar, userInfo.getNonBlankName(), LayoutConfig.Builder().apply {
                placeholderResId = R.drawable.ic_avatar_placeholder
                crossFade = false
                errorResId = R.drawable.ic_avatar_placeholder
            }.build()
        )

        // 如果有bizId，显示用户ID和用户名
        if (userInfo.bizId > 0) {
            binding.tvUserId.text =
                fragment.getString(R.string.user_id, userInfo.bizId.toString())
            binding.tvUserName.show()
            binding.tvUserName.text = userInfo.nickname
            binding.tvMemberStatus.hide()
        } else {
            binding.tvUserId.text = fragment.getString(R.string.user_id_default)
            binding.tvUserName.hide()
            binding.tvMemberStatus.show()
        }

        binding.tvDiamondNumber.text = getFormattedString(
            R.string.mine_diamond_balance,
            userInfo.diamond
        )
        // Accumulated cash is the sum of invitee cash and template cash, formatted by
        // formatPercent. Withdrawable cash is the cash field alone.
        binding.tvUserAccumulateCash.text = formatPercent(userInfo.inviteeCashAmount + userInfo.templateCashAmount)
        binding.tvUserCanWithdraw.text = formatPercent(userInfo.cash)

        val rewardConfig = AppPreferences.rewardConfig2
        // The invite tip shows the sign-up award and the payment award added together, then
        // formatted by divideToString.
        binding.tvShareCash.text = getFormattedString(
            R.string.mine_invite_tip,
            divideToString(rewardConfig.inviteSignSuccessAward + rewardConfig.invitePaySuccessAward)
        )

        fragment.getMineViewModel().updateTotalDiamondNum(userInfo.diamond.toLong())
        // avatarUrl receives the same getNonBlankName() value that is used to load the avatar
        // above.
        fragment.vipViewModel.updateUserInfo(
            nickname = userInfo.nickname,
            avatarUrl = userInfo.getNonBlankName()
        )
    }
}
