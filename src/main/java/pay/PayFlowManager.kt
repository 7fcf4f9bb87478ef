/*
 * Coordinates in-app payment: callPay starts a WeChat, Alipay (one-off or recurring sign-up) or
 * Huawei IAP payment, then suspends until a result code arrives on payResultFlow. Codes reach that
 * flow from outside callPay, through onHuaweiPayResult, pollSignResult, the Alipay coroutine and
 * failure callbacks, so callPay must create the flow before any of them emit. payResultFlow and
 * wxApi are shared mutable state, and each new callPay replaces the flow of an earlier call. The
 * object also resolves the push token and app version, and fetches user info and SKU lists over
 * HTTP, filling Huawei SKUs with store product data.
 */
package pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.context.AppContextHolder
import com.huawei.hms.iap.IapClient
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.ItemCallback
import com.tools.pay.ListCallback
import com.tools.pay.PayApi
import com.tools.pay.openAliCyclePaySignPage
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import order.User as ItemBean
import app.billing.PayRequest
import app.billing.Sku
import com.huawei.hms.iap.Iap

/**
 * 支付流程总管理类
 *
 * 功能：
 * 拉起微信支付和支付宝支付、获取推送TOKEN、支付结果流处理、获取用户信息和SKU列表等
 */
object PayFlowManager {

    /**
     * Fallback scope for callers that are not a FragmentActivity; nothing here cancels it, so work
     * launched on it is not tied to any activity.
     */
    val scope = MainScope()

    // 微信支付API实例
    var wxApi: IWXAPI? = null

    /**
     * Holds one payment's result code. With replay = 1 it keeps the last emitted code, so a
     * collector that subscribes late still gets it. Null means no payment is waiting, and emitters
     * use ?. so a code sent then is dropped.
     */
    var payResultFlow: MutableSharedFlow<Int>? = null

    /** 支付宝周期签约时注册的Activity生命周期回调 */
    var activityLifecycleCallback: ActivityResumeWatcher? = null

    // 用户信息状态流，用于缓存用户信息
    val userInfoState = MutableStateFlow<ItemBean?>(null)

    /**
     * 获取应用版本号
     *
     * 优先使用配置中的版本号，如果不存在则从包信息获取
     *
     * @return 应用版本号字符串
     */
    @JvmStatic
    fun getAppVersionName2(): String {
        val config = PaySdk.getPayConfig()
        // A null or blank configured name falls through to the installed package's versionName,
        // and a null versionName becomes an empty string.
        return config.appVersionName.takeUnless { it.isNullOrBlank() } ?: run {
            val context = PaySdk.context
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }
    }

    /**
     * 获取Activity对应的协程作用域
     *
     * 如果Activity是FragmentActivity，使用Activity自带的生命周期作用域；
     * 否则使用默认的全局作用域
     *
     * @param activity 当前Activity
     * @return 对应的CoroutineScope
     */
    fun getActivityScope(activity: Activity): CoroutineScope {
        // 只有 FragmentActivity 才拿到对应生命周期感知的 scope
        return if (activity is FragmentActivity) {
            // lifecycleScope is cancelled when the activity is destroyed, which also ends a
            // callPay that is waiting on it.
            activity.lifecycleScope
        } else {
            scope
        }
    }

    /**
     * 获取推送设备令牌
     *
     * 优先使用已缓存的token,
     * 然后从配置中获取,最后通过AppContextHolder获取
     *
     * @return 推送令牌字符串
     */
    @JvmStatic
    fun getToken(): String {
        // 优先使用已缓存的TOKEN
        val tk = PaySettings.pushDeviceToken
        if (!tk.isNullOrBlank()) {
            return tk
        }

        // 尝试从支付配置获取token
        val configToken = PaySdk.getPayConfig().deviceToken
        if (!configToken.isNullOrBlank()) {
            // Caching the configured token lets later calls return at the first check.
            PaySettings.pushDeviceToken = configToken
            return configToken
        }

        // 最后尝试通过AppContextHolder获取，失败时由设备标识和包名生成
        val token = try {
            AppContextHolder.getTK(PaySdk.context)
        } catch (e: Exception) {
            Log.e("PaySdk", "baseLibrary getTK error $e")
            // On any exception the token is derived from the device id concatenated with the
            // package name.
            PayUtils.md5(DeviceInfo.getDeviceId(PaySdk.context) + PaySdk.context.packageName)
        }
        PaySettings.pushDeviceToken = token
        // A null token is still cached, but the caller always gets a string, empty in that case.
        return token ?: ""
    }

    /**
     * 拉起支付 - 主要支付入口方法
     *
     * 根据支付渠道选择不同的支付方式：
     * 0: 微信支付
     * 1: 支付宝支付
     * 5: 华为支付
     *
     * @param activity 当前Activity实例
     * @param payReq 支付请求参数
     * @param payChannelInt 支付渠道标识
     * @param sku 华为支付所购商品
     * @return 支付结果码(-1表示失败或渠道不存在,-10表示未安装应用等)
     */
    suspend fun callPay(
        activity: Activity,
        payReq: PayRequest,
        payChannelInt: Int,
        sku: Sku? = null
    ): Int {
        Logger.log("callPay payChannel $payChannelInt")
        when (payChannelInt) {
            0 -> {
                // 初始化微信API
                if (wxApi == null) {
                    // The API is created once, with the first request's appId, and is reused by
                    // every later WeChat payment.
                    wxApi = WXAPIFactory.createWXAPI(
                        PaySdk.context,
                        payReq.appId,
                        false
                    ).apply {
                        registerApp(payReq.appId)
                    }
                }
                // -10 tells the caller the app is missing; no flow is created, so nothing is
                // awaited.
                if (wxApi?.isWXAppInstalled != true) {
                    return -10
                }
                Logger.log("callPay payByWx")
                // A fresh flow per payment; the wait below ends only when some emitter calls
                // tryEmit on it.
                payResultFlow = MutableSharedFlow(replay = 1)
                PayReq().apply {
                    appId = payReq.appId
                    partnerId = payReq.partnerId
                    prepayId = payReq.prepayId
                    packageValue = payReq.extPackage
                    nonceStr = payReq.nonceStr
                    timeStamp = payReq.timeStamp
                    sign = payReq.sign
                }.also { req ->
                    wxApi?.sendReq(req)
                }
            }
            1 -> {
                // 获取支付调用信息
                val payCallAliInfo = if (!TextUtils.isEmpty(payReq.orderStr)) {
                    payReq.orderStr
                } else {
                    payReq.sign
                }

                // 根据是否是周期购买支付方式
                if (payReq.signType == "0") {
                    // 检查支付宝是否已安装
                    val pm = PaySdk.context
                    // The lookup throws NameNotFoundException when Alipay is absent; the catch
                    // turns that into null, so the elvis returns -10 before any state changes.
                    try {
                        pm.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        null
                    } ?: return -10

                    // A watcher left from an earlier sign-up is unregistered first, so at most one
                    // stays registered with the Application.
                    val curActivityLifecycleCallback = activityLifecycleCallback
                    if (curActivityLifecycleCallback != null) {
                        (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(
                            curActivityLifecycleCallback
                        )
                    }
                    this.activityLifecycleCallback = null
                    payResultFlow = MutableSharedFlow(replay = 1)

                    // FragmentActivity使用lifecycleScope监听
                    if (activity is FragmentActivity) {
                        // Only FragmentActivity callers go through openAliCyclePaySignPage; other
                        // activities get an ActivityResumeWatcher registered on the Application
                        // instead.
                        activity.lifecycleScope.launch {
                            openAliCyclePaySignPage(activity)
                        }
                    } else {
                        val curActivityLifecycleCallback =
                            ActivityResumeWatcher(activity).also { this.activityLifecycleCallback = it }

                        // 注册ActivityLifecycleCallbacks监听器来监听所有Activity的生命周期
                        (activity.applicationContext as Application).registerActivityLifecycleCallbacks(
                            curActivityLifecycleCallback
                        )
                    }

                    // 直接跳转
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                        // application context, not from an activity.
                        val alipaySignIntent =
                            Intent("android.intent.action.VIEW", payCallAliInfo.toUri()).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        PaySdk.context.startActivity(alipaySignIntent)
                    } catch (e: Exception) {
                        // When the URI cannot be opened, -1 is emitted at once so callPay returns
                        // failure without waiting for the sign-up.
                        payResultFlow?.tryEmit(-1)
                    }
                } else {
                    Logger.log("callPay payByAli")
                    payResultFlow = MutableSharedFlow(replay = 1)

                    getActivityScope(activity).launch {
                        // PayCoroutine emits the Alipay outcome into payResultFlow itself.
                        PayCoroutine(activity, payCallAliInfo).run()
                    }
                }

            }
            5 -> {
                // Huawei IAP: the purchase screen answers through request 61001, handed to
                // onHuaweiPayResult by the host activity.
                val productId = sku?.thirdSkuId
                // A missing sku or an empty thirdSkuId fails with -1 before any flow is created.
                if (sku == null || productId.isNullOrEmpty()) return -1
                // skuType 2 maps to subscription, 1 to non-consumable and anything else to
                // consumable; for example skuType 3 gives IN_APP_CONSUMABLE.
                val priceType = when (sku.skuType) {
                    2 -> IapClient.PriceType.IN_APP_SUBSCRIPTION
                    1 -> IapClient.PriceType.IN_APP_NONCONSUMABLE
                    else -> IapClient.PriceType.IN_APP_CONSUMABLE
                }
                payResultFlow = MutableSharedFlow(replay = 1)
                // The callback only reports failures; a purchase screen that does open answers
                // later through onHuaweiPayResult.
                HwIapManager.checkEnv(PurchaseResultHandler(priceType, activity, productId) { result ->
                    if (result.isFailure) {
                        Logger.log("payByHuawei fail ${result.exceptionOrNull()}")
                        payResultFlow?.tryEmit(-1)
                    }
                })
            }
            else -> {
                Logger.log("callPay payChannel not found")
                return -1
            }
        }
        Logger.log("callPay payResultFlow $payResultFlow")
        // 收集一次支付结果后取消收集协程
        var result = -1
        return if (payResultFlow == null) {
            Logger.log("callPay return payResult")
            result
        } else {
            Logger.log("callPay waiting")
            // join suspends callPay until the collector cancels itself after the first value, or
            // until the scope itself is cancelled.
            getActivityScope(activity).launch {
                val curPayResultFlow = payResultFlow
                if (curPayResultFlow != null) {
                    // The flow replays its last value, so a result emitted before this collector
                    // subscribes (for example the -1 from a failed Alipay intent) still arrives.
                    curPayResultFlow.collectLatest {
                        Logger.log("callPay payResult collect $it")
                        // result is a captured local, written inside the coroutine and read after
                        // join returns.
                        result = it
                        // 收集完成后销毁收集
                        payResultFlow = null
                        // A shared flow never completes, so cancelling the launched coroutine is
                        // what ends collectLatest.
                        this@launch.cancel()
                    }
                }
            }.join()
            result
        }
    }

    /**
     * 查询商品信息并填充到对应的SKU
     *
     * @param skus 需要填充商品信息的SKU列表
     * @param skuType 商品类型
     * @param thirdSkuIdList 需要查询的第三方商品 ID 列表
     */
    suspend fun applyProductInfo(skus: List<Sku>, skuType: Int, thirdSkuIdList: ArrayList<String>) {
        // With no ids there is nothing to look up, so the store query is skipped.
        if (thirdSkuIdList.isEmpty()) return
        val productInfoList = PaySdk.queryOrderStatus(
            skuType,
            thirdSkuIdList
        )
        // Each product fills the first SKU with the same thirdSkuId; products with no match are
        // ignored, and SKUs with no match keep their previous thirdSku.
        productInfoList.forEach { productInfo ->
            val curSku = skus.find {
                it.thirdSkuId == productInfo.productId
            }
            if (curSku != null) {
                curSku.thirdSku = productInfo
            }
        }
    }

    /**
     * Result of the Huawei purchase screen (request 61001): 0 paid, -2 cancelled, -1 failed.
     */
    fun onHuaweiPayResult(activity: Activity, data: Intent?) {
        // Any exception while parsing counts as failure, -1.
        val code = try {
            val info = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data)
            // Return code 0 maps to 0 and 60000 to -2; every other code maps to -1.
            when (info.returnCode) {
                0 -> 0
                60000 -> -2
                else -> -1
            }
        } catch (e: Exception) {
            Logger.log("payByHuawei parse result fail $e")
            -1
        }
        // The code is dropped if no payment is currently waiting.
        payResultFlow?.tryEmit(code)
    }

    /**
     * Checks the recurring sign-up status three times, one second apart, and emits 1 if any check
     * saw renewalStatus 1, otherwise -4. All three checks run even after a success.
     */
    suspend fun pollSignResult() {
        // 轮询查询签约结果
        var signResult = false
        // http模式
        Logger.log("next resume happen, start check subscribe info")
        for (i in 0..2) {
            delay(1000)
            Logger.log("loop check subscribe info, retry count $i")
            val checkResult =
                PayApi.fetchSubscribeInfo(null)

            // A null response counts as not signed for that round.
            if (checkResult?.renewalStatus == 1) {
                signResult = true
                Logger.log("loop check subscribe info, sign success")

            }
        }
        Logger.log("loop finish, signResult is $signResult")
        // 返回签约结果，未签约时返回 -4
        val finalCode = if (signResult) {
            1
        } else {
            -4
        }
        payResultFlow?.tryEmit(finalCode)
    }

    /**
     * 获取用户信息
     * @return 用户信息，如果失败返回null
     */
    suspend fun fetchUserInfo(): ItemBean? {
        val url = PayApi.baseUrl() + "/api/v1/user/info"
        // suspendCancellableCoroutine bridges OkHttp's asynchronous enqueue; the coroutine resumes
        // with whatever ItemCallback passes to the continuation.
        val response = suspendCancellableCoroutine<ItemBean?> { continuation ->
            val request = Request.Builder().url(url).get().build()
            PayApi.client().newCall(request).enqueue(ItemCallback(continuation))
        }

        // 缓存到 StateFlow
        if (response != null) {
            userInfoState.value = response
            PaySettings.isVip = response.isVip
        } else {
            // A failed fetch clears the cached user and the VIP flag instead of keeping the
            // previous values.
            userInfoState.value = null
            PaySettings.isVip = false
        }

        return response
    }


    /**
     * 获取SKU列表
     * @param isHuawei 是否为华为渠道的SKU补充商品信息
     * @return SKU列表，如果失败返回null
     */
    suspend fun fetchSkuList(isHuawei: Boolean): List<Sku>? {
        val url = PayApi.baseUrl() + "/api/v1/sku/skuAll"
        val response = suspendCancellableCoroutine<List<Sku>?> { continuation ->
            val request = Request.Builder().url(url).get().build()
            PayApi.client().newCall(request).enqueue(ListCallback(continuation))
        }
        // Failed fetches and non-Huawei requests return the list unchanged.
        if (response == null || !isHuawei) {
            return response
        }
        // Only SKUs with payChannel 5, the channel callPay sends to Huawei IAP, are filled.
        val huaweiSkus = response.filter { it.payChannel == 5 }
        if (huaweiSkus.isEmpty()) {
            return response
        }

        // One query per price type: skuType 2 goes to subscriptions, 1 to non-consumable and 3 to
        // consumable, and a missing thirdSkuId becomes an empty string in the id list. For
        // example, two SKUs with skuType 2 produce a single subscription query carrying both ids.
        applyProductInfo(huaweiSkus,IapClient.PriceType.IN_APP_SUBSCRIPTION, huaweiSkus.filter { item -> item.skuType == 2 }
            .mapTo(ArrayList()) {
                it.thirdSkuId ?: ""
            })
        applyProductInfo(huaweiSkus,IapClient.PriceType.IN_APP_NONCONSUMABLE, huaweiSkus.filter { item -> item.skuType == 1 }
            .mapTo(ArrayList()) {
                it.thirdSkuId ?: ""
            })
        applyProductInfo(huaweiSkus,IapClient.PriceType.IN_APP_CONSUMABLE, huaweiSkus.filter { item -> item.skuType == 3 }
            .mapTo(ArrayList()) {
                it.thirdSkuId ?: ""
            })

        // filter keeps the same Sku objects, so the ones filled in place above are also the ones
        // inside response.
        return response
    }


}
