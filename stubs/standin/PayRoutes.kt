// Stand-in for the pay API (pay/, com/tools/pay: PayApi, PayFlowManager, PayManager, PayCoin,
// StartupTask, CancelSubscriptionTask, RefundAndFeedbackAction, SubRecordActivity): install
// registration and logout, the user (order.User), the SKU catalogue and package config, orders,
// subscriptions and their records, refunds and the coin (diamond) balance. An order made here is
// never paid by the client: the billing answer is unpaid until a test calls
// StandInServer.markOrderPaid (see [completeOrder]).
package standin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DAY_MS = 24L * 60 * 60 * 1000

/** The WeChat Pay merchant settings this server signs its (never completed) WeChat orders with. */
const val WECHAT_APP_ID = "wxstandin"
const val WECHAT_PARTNER_ID = "standin-merchant"
private const val MERCHANT_KEY = "standin-merchant-key"

/** order.User of [u]. */
fun payUserJson(u: UserRec): Map<String, Any?> = linkedMapOf(
    "id" to u.bizId.toString(),
    "bizId" to u.bizId.toString(),
    "name" to (u.phone?.let { it.take(3) + "****" + it.takeLast(4) } ?: u.nickname),
    "nickName" to u.nickname,
    "avatar" to u.headSculpture.orEmpty(),
    "isVip" to if (u.isVip()) 1 else 0,
    "isOld" to if (u.vipExpireAt > 0 || u.foreverVip) 1 else 0,
    "isForeverVip" to if (u.foreverVip) 1 else 0,
    "vipExpireTime" to u.vipExpireAt,
    "paymentThirdPlatformUserId" to u.wechatOpenId
)

private fun skuJson(k: SkuRec): Map<String, Any?> = linkedMapOf(
    "id" to k.id, "skuType" to k.skuType, "payChannel" to k.payChannel, "days" to k.days, "name" to k.name,
    "detail" to k.detail, "showPrice" to k.showPrice, "price" to k.price, "subscribePrice" to k.subscribePrice,
    "customBusinessType" to k.customBusinessType, "trialDays" to k.trialDays, "onTrial" to 0,
    "trialTimeLength" to k.trialDays * DAY_MS, "trialVersion" to 1, "thirdSkuId" to k.thirdSkuId
)

private fun rechargeJson(k: RechargeSkuRec): Map<String, Any?> = linkedMapOf(
    "id" to k.id, "name" to k.name, "remark" to k.remark, "price" to k.price, "virtualCurrency" to k.virtualCurrency,
    "freeVirtualCurrency" to k.freeVirtualCurrency, "payChannel" to k.payChannel
)

private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

private fun channelName(channel: Int) = when (channel) {
    0 -> "微信"
    1 -> "支付宝"
    5 -> "华为"
    else -> "其他"
}

/** One paid VIP order as a subscription record (the fields of app.billing.SubscribeRecord and app.context.SubscribeRecord). */
private fun recordJson(o: OrderRec, s: StandInState, start: Long, end: Long): Map<String, Any?> {
    val sku = s.skus.firstOrNull { it.id == o.skuId }
    val now = System.currentTimeMillis()
    return linkedMapOf(
        "title" to (sku?.name ?: o.skuId),
        "vipStartTimeStr" to dateFormat.format(Date(start)),
        "vipEndTimeStr" to if (end == Long.MAX_VALUE) "永久" else dateFormat.format(Date(end)),
        "appName" to (sku?.name ?: o.skuId),
        "channelStr" to channelName(o.payChannel),
        "channel" to o.payChannel,
        "payChannel" to o.payChannel,
        "payTimeStr" to dateFormat.format(Date(o.paidAt)),
        "payTime" to o.paidAt,
        "vipStartTime" to start,
        "vipEndTime" to end,
        "transactionId" to "T" + o.orderId,
        "thirdTransactionId" to "T" + o.orderId,
        "payOrderId" to o.orderId,
        // pay SDK record codes (SubRecordActivity): vipExpireStatus 1 = still in force; refundOrderStatus 1 = refunded, 3 = refund can be requested
        "vipExpireStatus" to if (end > now) 1 else 0,
        "refundOrderStatus" to if (o.refunded) 1 else 3,
        "refundStatus" to if (o.refunded) 1 else 3
    )
}

/** The paid VIP orders of [userId] as records, each covering the time it added. */
fun subscribeRecords(s: StandInState, userId: Int): List<Map<String, Any?>> {
    val out = ArrayList<Map<String, Any?>>()
    var cursor = 0L
    for (o in s.orders.values.filter { it.userId == userId && it.paid && it.kind == "VIP" }.sortedBy { it.paidAt }) {
        val sku = s.skus.firstOrNull { it.id == o.skuId } ?: continue
        val start = maxOf(cursor, o.paidAt)
        val end = if (sku.days == 0) Long.MAX_VALUE else start + sku.days * DAY_MS
        cursor = end
        out.add(recordJson(o, s, start, end))
    }
    return out.reversed()
}

/** Marks an order paid and grants it: VIP time (a subscription for skuType 2) or diamonds. */
fun completeOrder(srv: StandInServer, orderId: String): Boolean {
    val s = srv.state
    val o = s.orders[orderId] ?: return false
    if (o.paid) return false
    val u = s.users[o.userId] ?: return false
    val now = System.currentTimeMillis()
    o.paid = true
    o.paidAt = now
    if (o.kind == "VIP") {
        val sku = s.skus.first { it.id == o.skuId }
        if (sku.days == 0) {
            u.foreverVip = true
        } else {
            u.vipExpireAt = maxOf(u.vipExpireAt, now) + sku.days * DAY_MS
        }
        if (sku.skuType == 2) {
            s.subscriptions[u.bizId] = SubscriptionRec(u.bizId, sku.id, sku.payChannel, sku.subscribePrice, sku.days).also {
                it.nextTime = u.vipExpireAt
            }
        }
        // The inviter earns the pay award once the invitee pays.
        u.invitedBy?.let { s.users[it] }?.let { addRevenue(s, it, 2, s.rewards.invitePaySuccessAward, "邀请好友开通会员", invitee = u) }
    } else {
        val sku = s.rechargeSkus.first { it.id == o.skuId }
        u.diamond += (sku.virtualCurrency + sku.freeVirtualCurrency).toInt()
        addDiamondRecord(s, u, "购买${sku.name}", (sku.virtualCurrency + sku.freeVirtualCurrency).toInt())
        addTodayCoins(u, sku.virtualCurrency + sku.freeVirtualCurrency, now)
    }
    StandInServer.log("order $orderId paid by test: ${o.kind} ${o.skuId} for user ${u.bizId}")
    return true
}

private fun addTodayCoins(u: UserRec, amount: Long, now: Long) {
    val day = now / DAY_MS
    if (u.coinsDay != day) {
        u.coinsDay = day
        u.coinsToday = 0
    }
    u.coinsToday += amount
}

/** A pay handler that runs only for a registered, correctly signed install. */
private fun paid(s: StandInState, body: (Call, PayCaller) -> Reply): Handler = { call ->
    val (caller, failure) = payCaller(call, s)
    failure ?: body(call, caller!!)
}

fun payRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    // Registration of an install (header "Register", body {}): the install gets an account.
    r.post("/api/v1/user/login", { it.header("Register") != null }) { call ->
        checkPaySignature(call)?.let { return@post it }
        val device = s.deviceOf(call.query["tk"]!!)
        device.registered = true
        device.lastSeen = System.currentTimeMillis()
        s.currentDevice = device
        ok(payUserJson(s.userOf(device)))
    }

    // Logout of the install's account (sent on first open); an unknown install has nothing to clear,
    // and a guest account (no phone or WeChat sign-in) stays with its install.
    r.get("/api/v1/user/logout") { call ->
        checkPaySignature(call)?.let { return@get it }
        s.devices[call.query["tk"]!!]?.takeIf { d -> s.users[d.userId]?.let { it.phone != null || it.wechatOpenId != null } == true }?.let { it.userId = 0 }
        ok("success")
    }

    // WeChat login of the install (app.delay.CoroutineDelay.verify): the code must be one a test
    // issued (StandInServer.issueWechatCode). The install signs in as the account bound to that
    // WeChat account, or binds it to its current account.
    r.post("/api/v1/user/wechat/login", handler = paid(s) { call, c ->
        val account = s.wechatCodes.remove(call.param("code") ?: "") ?: return@paid payFail("H4010", 400, "微信登录失败")
        val bound = s.users.values.firstOrNull { it.wechatOpenId == account.openId && !it.loggedOff }
        val user = bound ?: c.user.also {
            it.wechatOpenId = account.openId
            it.wechatNickname = account.nickName
            if (it.phone == null) it.nickname = account.nickName
        }
        c.device.userId = user.bizId
        ok(payUserJson(user))
    })

    r.get("/api/v1/user/info", { isPayCall(it) }, paid(s) { _, c -> ok(payUserJson(c.user)) })

    r.get("/api/v1/sku/config", handler = paid(s) { _, _ ->
        ok(linkedMapOf("agreeButton" to s.agreeButton, "complainContact" to linkedMapOf("contact" to s.complainContact)))
    })

    r.get("/api/v1/sku/skuAll", handler = paid(s) { _, _ -> ok(s.skus.map { skuJson(it) }) })

    r.get("/api/v1/sku/recharge/skuAll", handler = paid(s) { _, _ -> ok(s.rechargeSkus.map { rechargeJson(it) }) })

    r.get("/api/v1/coin/getUserCoin", handler = paid(s) { _, c ->
        val day = System.currentTimeMillis() / DAY_MS
        ok(linkedMapOf("totalCoin" to c.user.diamond.toLong(), "todayCoin" to if (c.user.coinsDay == day) c.user.coinsToday else 0L))
    })

    r.get("/api/v1/user/subscribe/info", handler = paid(s) { call, c ->
        val sub = s.subscriptions[c.user.bizId]
        val channel = call.int("payChannel")
        if (sub == null || (channel != null && sub.payChannel != channel)) {
            ok(linkedMapOf("renewalStatus" to 0))
        } else {
            ok(linkedMapOf("nextTime" to sub.nextTime, "amount" to sub.amount, "payChannel" to sub.payChannel, "renewalStatus" to sub.renewalStatus))
        }
    })

    // The records (pay module: SubRecordActivity; app API: AccountRepository.fetchTaskList).
    r.get("/api/v1/user/subscribe/record", { isPayCall(it) }, paid(s) { _, c -> ok(subscribeRecords(s, c.user.bizId)) })
    r.get("/api/v1/user/subscribe/record", { !isPayCall(it) }) { call -> ok(subscribeRecords(s, appUser(call, s).bizId)) }

    // A new order for a SKU; the answer carries what the billing app needs, and the order stays unpaid.
    r.post("/api/v1/sku/payment/pay", handler = paid(s) { call, c ->
        val skuId = call.param("skuId") ?: return@paid payFail("H4001", 400, "参数缺失")
        val vip = s.skus.firstOrNull { it.id == skuId }
        val recharge = s.rechargeSkus.firstOrNull { it.id == skuId }
        if (vip == null && recharge == null) return@paid payFail("H4004", 400, "商品不存在")
        val channel = vip?.payChannel ?: recharge!!.payChannel
        val amount = vip?.price ?: recharge!!.price
        val now = System.currentTimeMillis()
        val order = OrderRec(s.nextId("PO"), c.user.bizId, skuId, if (vip != null) "VIP" else "RECHARGE", amount, channel, now, call.param("customData"))
        s.orders[order.orderId] = order
        val nonce = s.hex(8)
        val timeStamp = (now / 1000).toString()
        val result = linkedMapOf<String, Any?>("payOrderId" to order.orderId)
        when (channel) {
            0 -> {
                val prepayId = "wx" + order.orderId + s.hex(4)
                result["appId"] = WECHAT_APP_ID
                result["partnerId"] = WECHAT_PARTNER_ID
                result["prepayId"] = prepayId
                result["nonceStr"] = nonce
                result["timeStamp"] = timeStamp
                result["extPackage"] = "Sign=WXPay"
                result["sign"] = md5Hex("appid=$WECHAT_APP_ID&noncestr=$nonce&package=Sign=WXPay&partnerid=$WECHAT_PARTNER_ID&prepayid=$prepayId&timestamp=$timeStamp&key=$MERCHANT_KEY").uppercase()
                result["signType"] = "MD5"
            }
            else -> {
                val content = "out_trade_no=${order.orderId}&total_amount=${"%.2f".format(amount / 100.0)}&subject=${skuId}&timestamp=$timeStamp"
                val signed = content + "&sign=" + md5Hex(content + MERCHANT_KEY)
                if (vip != null && vip.skuType == 2 && call.int("supportSignFirst") == 1) {
                    // Periodic deduction: the client opens the signing page (on this server).
                    result["signType"] = "0"
                    result["sign"] = srv.url("pay/sign?orderId=${order.orderId}")
                } else {
                    result["orderStr"] = signed
                    result["signType"] = "1"
                }
            }
        }
        StandInServer.log("order ${order.orderId} created (unpaid): $skuId for user ${c.user.bizId}")
        ok(result)
    })

    // The periodic-deduction signing page: it shows the order; nothing here pays or signs it.
    r.get("/pay/sign") { call ->
        val o = s.orders[call.param("orderId") ?: ""] ?: return@get Reply.text("no such order", 404)
        Reply.bytes("<html><body><p>Order ${o.orderId}: ${o.skuId}, ${o.amount / 100.0} yuan, ${if (o.paid) "paid" else "unpaid"}.</p></body></html>"
            .toByteArray(), "text/html; charset=utf-8")
    }

    // Turns automatic renewal off.
    r.post("/api/v1/sku/payment/unsubscribe", handler = paid(s) { _, c ->
        val sub = s.subscriptions[c.user.bizId]
        if (sub == null || sub.renewalStatus == 0) return@paid payFail("H4005", 400, "没有自动续费")
        sub.renewalStatus = 0
        ok("success", "已取消自动续费")
    })

    // Refund of a paid order: the VIP time it added is taken back.
    r.post("/api/v1/refund/refundAndFeedback", handler = paid(s) { call, c ->
        val o = s.orders[call.param("payOrderId") ?: ""]
        if (o == null || o.userId != c.user.bizId || !o.paid) return@paid payFail("H4006", 400, "订单没找到")
        if (o.refunded) return@paid payFail("H4007", 400, "退款已申请")
        o.refunded = true
        if (o.kind == "VIP") {
            val sku = s.skus.firstOrNull { it.id == o.skuId }
            if (sku != null) {
                if (sku.days == 0) c.user.foreverVip = false else c.user.vipExpireAt -= sku.days * DAY_MS
            }
            if (call.param("unsign") == "true") s.subscriptions[c.user.bizId]?.renewalStatus = 0
        }
        ok("success", "退款申请已提交")
    })
}
