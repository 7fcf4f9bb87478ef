package app.context

import com.valnonix.ai.camera.app.App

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
     * host callbacks vary. The App lambda types are cast to the function types the primary
     * constructor declares.
     */
    constructor(
        androidId: String,
        token: String,
        loggable: Boolean,
        onReport: App.ReportEventLambda?,
        onPayReport: App.ReportKeyLambda?,
        addVipDay: App.UploadSuspendLambda?,
        isVip: App.IsPrimaryProcessLambda?,
        userInfo: App.DeviceInfoPairLambda?,
        updateUserInfo: App.InitDataSuspendLambda?,
        querySubscribeRecord: App.PrivacyInitSuspendLambda?,
        isIbu: App.DebugFlagLambda,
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
}
