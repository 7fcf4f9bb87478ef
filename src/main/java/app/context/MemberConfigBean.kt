package app.context

/**
 * Settings and host callbacks for the member and payment screens. A null callback means the host
 * app does not supply that hook. isIbu is the only callback that is required.
 */
data class MemberConfigBean (
     //----基础配置
     val wxAppId: String,                 //微信appid
     val memberRenewalRuler: String,      //会员续费协议
     val memberRuler: String,             //会员服务协议
     val userAgreeUrl: String,
     val userPrivacyUrl: String,
     val channel: String,
     val isProd: Boolean,
     val androidId:String,
     val token:String,
     val isAppStore: Boolean,
     val loggable: Boolean,
     val appVersionName: String?,
     val onReport: ((String, Map<String, Any>) -> Unit)?,
     val onPayReport: ((String) -> Unit)?,
     val addVipDay: (suspend (String, String) -> Pair<Boolean, String>)?,
     val isVip: (() -> Boolean)?,
     val userInfo: (() -> Pair<String, String>)?,
     val updateUserInfo: (suspend () -> Unit)?,
     val querySubscribeRecord: (suspend () -> List<SubscribeRecord>)?,
     val isIbu: () -> Boolean,
     val appName:String,
){
    /**
     * Builds a production config: isProd is true and isAppStore is false, and the agreement links,
     * channel and version name are fixed. Only the device id, token, logging flag, app name and
     * host callbacks vary.
     */
    constructor(
        androidId: String,
        token: String,
        loggable: Boolean,
        onReport: ((String, Map<String, Any>) -> Unit)?,
        onPayReport: ((String) -> Unit)?,
        addVipDay: (suspend (String, String) -> Pair<Boolean, String>)?,
        isVip: (() -> Boolean)?,
        userInfo: (() -> Pair<String, String>)?,
        updateUserInfo: (suspend () -> Unit)?,
        querySubscribeRecord: (suspend () -> List<SubscribeRecord>)?,
        isIbu: () -> Boolean,
        appName: String,
    ) : this(
        "YOUR_WX_APP_ID",
        "http://docs.example/app/vip-sub.html",
        "http://docs.example/app/vip-ser.html",
        "http://docs.example/app/useragreement.html",
        "http://docs.example/app/privacypolicy.html",
        "xiaomi",
        true,
        androidId,
        token,
        false,
        loggable,
        "1.0.0.4",
        onReport,
        onPayReport,
        addVipDay as (suspend (String, String) -> Pair<Boolean, String>)?,
        isVip,
        userInfo as (() -> Pair<String, String>)?,
        updateUserInfo,
        querySubscribeRecord as (suspend () -> List<SubscribeRecord>)?,
        isIbu,
        appName,
    )

    // The names the member, pay and app screens read these settings under.
    // Member gates: true only for a VIP user.
    val memberCheck get() = isVip
    val isVipCheck get() = isVip
    val vipCheck get() = isVip
    val accessCheck get() = isVip
    val check get() = isVip
    val isLogin get() = isVip
    val isMember get() = isVip
    val loginChecker get() = isVip
    val crownVisible get() = isVip
    val boostProvider get() = isVip
    val resultParamProvider get() = isVip
    val onConfirm get() = isVip
    // The ibu switch (report config) under its other names.
    val shouldShowBindDialog get() = isIbu
    val vivoCheck get() = isIbu
    val vipPayHighlight get() = isIbu
    val guideDialogCondition get() = isIbu
    fun vivoHidden() = isIbu()
    fun reportUserCondition() = isIbu()
    fun isEnabled() = isIbu()
    // Host callbacks.
    val reportCallback get() = onReport
    val onKeyChanged get() = onPayReport
    val payCheck get() = addVipDay
    val userInfoProvider get() = userInfo
    val beforeRefresh get() = updateUserInfo
    val onAfterUpdate get() = updateUserInfo
    val loader get() = querySubscribeRecord
    // Texts, links and flags.
    val title get() = appName
    val appId get() = wxAppId
    val appChannel get() = channel
    val versionName get() = appVersionName
    val userAgreementUrl get() = userAgreeUrl
    val privacyPolicyUrl get() = userPrivacyUrl
    val privacyUrl get() = userPrivacyUrl
    val rulerUrl get() = memberRuler
    val renewalRulerUrl get() = memberRenewalRuler
    val defaultPages get() = isProd
    val payDebug get() = loggable
}
