package app.core

import android.text.TextUtils
import app.ui4.DebugFlags
import app.log.AppLog
import app.model2.DigitalUser
import app.model.RewardConfig
import app.model.TrainPrepareBean
import app.model.TrainResultBean
import app.model.UserInfo
import app.debug.PreferenceDelegate
import app.request.BoundWechatParams
import app.util2.LogFormatter
import app.util2.TagFormatter

/**
 * Persistent app settings and cached user data, stored through property delegates.
 */
object AppPreferences {

    var isConfirmConceal: Boolean by PreferenceDelegate("app_confirm_conceal", false)

    /** Whether to show the tips on the home screen. */
    var shouldShowHomeMakingTips: Boolean by PreferenceDelegate("should_show_home_making_tips", true)

    /** Debug override for paid user status; -1 by default. */
    var isDebugPaidUser: Int by PreferenceDelegate("debug_paid_user", -1)

    /** Whether the user has agreed to the template making rules. */
    var isAgreeTemplateMakeRule: Boolean by PreferenceDelegate("isAgreeTemplateMakeRule", false)

    /** Login state flag. */
    var isLogin: Boolean by PreferenceDelegate("user_is_login", false)

    /** Cached user profile information. */
    var userInfo: UserInfo by PreferenceDelegate(
        "app_user_info",
        UserInfo("", "", 0, 0, 0, 0, 0, 0, 0, 0, "", false, "")
    )

    /** Cached reward configuration. */
    var rewardConfig: RewardConfig by PreferenceDelegate(
        "app_reward_config",
        RewardConfig()
    )

    /** Current digital user. */
    var digitalUser: DigitalUser by PreferenceDelegate(
        "current_digital_user",
        DigitalUser()
    )

    // --- Model training data ---

    @set:JvmName("setDefaultTrainResultBeanValue")
    var defaultTrainResultBean: TrainResultBean by PreferenceDelegate(
        "defaultTrainResultBean",
        TrainResultBean()
    )

    /** Model currently being trained. */
    var currentProgressTrainResultBean: TrainResultBean by PreferenceDelegate(
        "currentProgressTrainResultBean",
        TrainResultBean()
    )

    /** Training preparation state. */
    var currentTrainPrepareBean: TrainPrepareBean by PreferenceDelegate(
        "currentTrainPrepareBean",
        TrainPrepareBean(null, null, null)
    )

    /** Cached avatar URL of the first digital user. */
    var digitalUserAvatar: String by PreferenceDelegate("first_digital_user_avatar", "")

    var digitalAvatarResource: TrainResultBean by PreferenceDelegate(
        "digital_avatar_resource",
        TrainResultBean()
    )

    /** Whether to show the diamond consume confirmation dialog. */
    var shouldShowDiamondConsumeDialog: Boolean by PreferenceDelegate(
        "should_show_diamond_consume_dialog", true
    )

    /** Whether to show the diamond not-enough dialog. */
    var shouldShowDiamondNotEnoughDialog: Boolean by PreferenceDelegate(
        "should_show_diamond_not_enough_dialog", true
    )

    // --- WeChat auth info ---

    /** Stored WeChat authorization data. */
    var boundWechatAuthInfo: BoundWechatParams by PreferenceDelegate(
        "stored_wechat_auth_info", BoundWechatParams()
    )

    // --- Username editing ---

    /** Number of times the user has changed their nickname. */
    var updateNickNameTimes: Int by PreferenceDelegate("update_nick_name_times", 0)

    /** Whether to show the edit nickname dialog. */
    var shouldShowEditNickNameDialog: Boolean by PreferenceDelegate(
        "should_show_edit_nick_name_dialog", true
    )

    // The privacy consent is this one stored value, whatever name its callers use.
    fun isConfirmConceal2(): Boolean = isConfirmConceal
    fun hasAgreedPrivacy(): Boolean = isConfirmConceal
    @JvmName("setConfirmConcealValue")
    fun setConfirmConceal(value: Boolean) { isConfirmConceal = value }

    // The other names the callers read these settings under.
    @JvmStatic fun get(): AppPreferences = this
    @JvmStatic fun getInstance(): AppPreferences = this
    var isLogin2 by ::isLogin
    @JvmName("isLogin2Value") fun isLogin2(): Boolean = isLogin
    @get:JvmName("userInfo2Value") val userInfo2: UserInfo get() = userInfo
    val user2: UserInfo get() = userInfo
    fun getUserInfo2(): UserInfo = userInfo
    @JvmName("getUserInfoValue") fun getUserInfo(): UserInfo = userInfo
    fun currentUser(): UserInfo = userInfo
    fun getUserId(): Int = userInfo.bizId
    @get:JvmName("rewardConfig2Value") val rewardConfig2: RewardConfig get() = rewardConfig
    fun getRewardConfig2(): RewardConfig = rewardConfig
    val digitalUser2: DigitalUser get() = digitalUser
    @JvmName("getDigitalUserValue") fun getDigitalUser(): DigitalUser = digitalUser
    @get:JvmName("digitalUserAvatar2Value") val digitalUserAvatar2: String get() = digitalUserAvatar
    fun getDigitalUserAvatar2(): String = digitalUserAvatar
    val currentTrainPrepareBean2: TrainPrepareBean get() = currentTrainPrepareBean
    fun getDefaultTrainResultBean2(): TrainResultBean = defaultTrainResultBean
    fun getCurrentMakingTaskId(): String? = currentProgressTrainResultBean.trainTaskId
    var showHomeMakingTips by ::shouldShowHomeMakingTips
    var showEditNickNameDialog by ::shouldShowEditNickNameDialog
    val shouldShowDiamondConsumeDialog2: Boolean get() = shouldShowDiamondConsumeDialog
    val shouldShowDiamondNotEnoughDialog2: Boolean get() = shouldShowDiamondNotEnoughDialog

    /** Training results are polled for a signed-in user (login success starts the same poll). */
    fun shouldPollTrainStatus(): Boolean = isLogin

    /**
     * Stores [bean] as the default training result and derives the digital user from it.
     * Does nothing when [bean] is null.
     */
    fun setDefaultTrainResultBean(bean: TrainResultBean?) {
        if (bean == null) return

        defaultTrainResultBean = bean

        // Derive a display avatar URL from the head portrait list.
        val headPortraits = bean.headPortraitList
        val defaultHeadPortrait = headPortraits?.let { list ->
            list.firstOrNull {
                it.selectionItemType == "USER_DEFAULT"
            }?.url ?: list.firstOrNull()?.url
        } ?: ""

        digitalAvatarResource = bean
        digitalUser = DigitalUser(
            bean.trainTaskId ?: "",
            "",
            defaultHeadPortrait,
            bean.createTimestamp ?: 0L
        )

        // Only set the cached avatar if one isn't already present.
        if (TextUtils.isEmpty(digitalUserAvatar)) {
            digitalUserAvatar = defaultHeadPortrait
        }

        if (DebugFlags.isDebug()) {
            val message = "digitalUser is $digitalUser"
            val logger = AppLog.logger
            logger.print(LogFormatter.format(TagFormatter.format(logger, "AppPreferManager", '['), "", message))
        }
    }
}
