// Stand-in for the app API's income and withdrawal endpoints (app/api ApiService / AppV2Service:
// /api/v1/user/wechat/auth, /api/v1/user/update/wechat/withdraw, /api/v1/withdraw,
// /api/v1/withdraw/detail, /api/v1/withdraw/revenue/detail, /api/v1/user/invitee/revenue/detail).
// Income comes from invitations (an invitee signing up with the share code, an invitee paying)
// and from unlocks of the user's templates; withdrawals go to the bound WeChat account and
// complete after StandInState.withdrawDurationMs. WeChat auth codes exist only where a test
// issued one (StandInServer.issueWechatCode): the sign-in itself is a plain stand-in.
package standin

/** Credits [u] with [amount] cents of income of [type] (see RevenueRec). */
fun addRevenue(s: StandInState, u: UserRec, type: Int, amount: Int, name: String, templateUrl: String? = null, invitee: UserRec? = null) {
    if (amount <= 0) return
    u.cash += amount
    if (type == 3) u.templateCashAmount += amount else u.inviteeCashAmount += amount
    s.revenues.add(RevenueRec(u.bizId, type, amount, name, templateUrl, invitee?.bizId, System.currentTimeMillis()))
    notify(s, u.bizId, 1, "收益到账", "$name +${amount / 100.0}元")
}

private fun advanceWithdrawals(s: StandInState, now: Long = System.currentTimeMillis()) {
    s.withdrawals.filter { it.status == 1 && now >= it.createTime + s.withdrawDurationMs }.forEach { it.status = 0 }
}

private fun revenueJson(s: StandInState, r: RevenueRec): Map<String, Any?> {
    val invitee = r.inviteeId?.let { s.users[it] }
    return linkedMapOf(
        "inviteeUserNickname" to invitee?.nickname,
        "inviteeHeadSculpture" to invitee?.headSculpture,
        "revenueType" to r.revenueType,
        "revenue" to r.revenue,
        "revenueName" to r.name,
        "revenueTemplateUrl" to r.templateUrl,
        "withdrawChannel" to if (r.revenueType == 0) "微信" else null,
        "createTime" to r.createTime
    )
}

fun walletRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    // The WeChat account behind an auth code (one use).
    r.get("/api/v1/user/wechat/auth") { call ->
        val account = s.wechatCodes.remove(call.param("code") ?: "") ?: return@get fail(401, "第三方用户接口错误")
        ok(linkedMapOf("nickName" to account.nickName, "unionId" to account.unionId, "openId" to account.openId,
            "sex" to 0, "headImgUrl" to account.headImgUrl))
    }

    // Binds a WeChat account for withdrawals.
    r.post("/api/v1/user/update/wechat/withdraw") { call ->
        val u = appUser(call, s)
        val openId = call.param("openId")?.takeIf { it.isNotBlank() } ?: return@post fail(400, "参数缺失")
        u.wechatOpenId = openId
        u.wechatNickname = call.param("nickName")
        ok("success")
    }

    // Withdraws the whole balance to the bound WeChat account.
    r.post("/api/v1/withdraw") { call ->
        val u = appUser(call, s)
        advanceWithdrawals(s)
        val openId = call.param("openId")?.takeIf { it.isNotBlank() } ?: u.wechatOpenId ?: return@post fail(400, "用户配置不能提现")
        if (u.wechatOpenId != openId) return@post fail(400, "用户配置不能提现")
        if (s.withdrawals.any { it.userId == u.bizId && it.status == 1 }) return@post fail(400, "上一笔提现未完成")
        if (u.cash < s.minWithdrawCents) return@post fail(400, "用户可提现金额未达最小限制")
        val w = WithdrawRec(s.withdrawals.size + 1L, u.bizId, u.cash, openId, System.currentTimeMillis())
        s.withdrawals.add(w)
        s.revenues.add(RevenueRec(u.bizId, 0, w.amount, "提现", null, null, w.createTime))
        u.cash = 0
        ok(linkedMapOf("cash" to w.amount, "status" to w.status))
    }

    r.get("/api/v1/withdraw/detail") { call ->
        val u = appUser(call, s)
        advanceWithdrawals(s)
        ok(linkedMapOf("withdrawRevenue" to page(s.withdrawals.filter { it.userId == u.bizId }.sortedByDescending { it.createTime }, call).map {
            linkedMapOf("amount" to it.amount, "status" to it.status, "withdrawChannel" to 0, "createTime" to it.createTime)
        }))
    }

    r.get("/api/v1/withdraw/revenue/detail") { call ->
        val u = appUser(call, s)
        ok(linkedMapOf("revenueDetails" to page(s.revenues.filter { it.userId == u.bizId }.sortedByDescending { it.createTime }, call).map { revenueJson(s, it) }))
    }

    r.get("/api/v1/user/invitee/revenue/detail") { call ->
        val u = appUser(call, s)
        val invitees = s.users.values.filter { it.invitedBy == u.bizId }
        ok(linkedMapOf(
            "inviteeCount" to invitees.size,
            "inviteeUv" to invitees.size,
            "revenueDetails" to page(s.revenues.filter { it.userId == u.bizId && (it.revenueType == 1 || it.revenueType == 2) }
                .sortedByDescending { it.createTime }, call).map { revenueJson(s, it) }
        ))
    }
}
