/*
 * Holds member settings as properties persisted through PreferenceDelegate. Each has its own key,
 * and its default is used when nothing is stored.
 */
package app.context

import app.debug.PreferenceDelegate

object MemberPrefs {

    /**
     * 微信绑定弹窗，已经显示过了
     */
    var isShowWechatBindDialog by PreferenceDelegate("member_isShowWechatBindDialog", false)

    var user by PreferenceDelegate("member_user", UserBean())

    fun getIsShowWechatBindDialog(): Boolean {
        return isShowWechatBindDialog
    }

    fun markWechatBindDialogShown() {
        isShowWechatBindDialog = true
    }

    /**
     * 是否上报用户
     */
    var isReportUserIbu by PreferenceDelegate("member_is_report_user_ibu", false)

    /**
     * 优惠券倒计时（ms）
     */
    var couponCountdownMs by PreferenceDelegate(
        "member_couponCountdownMs",
        10 * 24 * 60 * 60 * 1000L
    )

    /**
     * Also reachable as freeTrialCount2, which delegates to this property and so shares the
     * free_trial_count key.
     */
    var freeTrialCount by PreferenceDelegate("free_trial_count", 0)//剩余免费次数

    var agreeButton by PreferenceDelegate("member_agreeButton", false)

    // The names some screens read these under.
    var freeTrialCount2 by ::freeTrialCount
    /**
     * Plain aliases that read the same stored values as agreeButton and isShowWechatBindDialog.
     */
    fun getAgreeButton2(): Boolean = agreeButton
    fun isShowWechatBindDialog2(): Boolean = isShowWechatBindDialog
}
