// Stand-in for the app API's user endpoints (app/api ApiService / AppV2Service, /api/v1/user/...,
// /api/v1/group/config/find): SMS code and login, review-account login (audit), logout and
// account deletion, the user info (app.model.UserInfo), nickname and head picture, another
// user's public info and the reward settings. Calls of the pay module on the same paths
// (/api/v1/user/login with "Register", /api/v1/user/info with the pay signature) are in PayRoutes.
package standin

import com.google.gson.JsonObject
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The key the client encrypts phone numbers with (app.camera.repo.AppRepository.key, app.util.PhoneCrypto). */
const val PHONE_CRYPTO_KEY = "PHONE_CRYPTO_KEY"

/** A phone number as sent: AES/ECB/PKCS5 + Base64 under [PHONE_CRYPTO_KEY]; null when it does not decrypt to digits. */
fun decryptPhone(value: String?): String? {
    if (value.isNullOrBlank()) return null
    val plain = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(PHONE_CRYPTO_KEY.toByteArray(Charsets.UTF_8), "AES"))
        String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), Charsets.UTF_8)
    } catch (e: Exception) {
        return null
    }
    return plain.trim().takeIf { it.matches(Regex("\\+?\\d{5,15}")) }
}

/** app.model.UserInfo of [u]. */
fun userInfoJson(u: UserRec, s: StandInState): Map<String, Any?> = linkedMapOf(
    "headSculpture" to u.headSculpture,
    "nickname" to u.nickname,
    "shareCode" to u.shareCode,
    "diamond" to u.diamond,
    "inviteeCashAmount" to u.inviteeCashAmount,
    "templateCashAmount" to u.templateCashAmount,
    "likeNum" to u.likeNum,
    "bizId" to u.bizId,
    "isVip" to if (u.isVip()) 1 else 0,
    "cash" to u.cash,
    "wechatNickname" to u.wechatNickname,
    "canWechatWithdraw" to (u.wechatOpenId != null),
    "oldToken" to s.tokens.entries.firstOrNull { it.value == u.bizId }?.key.orEmpty()
)

/** Maximum nickname changes a user may make. */
const val NICKNAME_CHANGE_LIMIT = 3

fun userRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    r.get("/api/v1/user/info", { !isPayCall(it) }) { call -> ok(userInfoJson(appUser(call, s), s)) }

    // SMS code: issued for the decrypted phone number and written to the log.
    r.post("/api/v1/user/send/message") { call ->
        val phone = decryptPhone(call.param("phoneNum")) ?: return@post fail(400, "手机号无法解密")
        val now = System.currentTimeMillis()
        val previous = s.smsCodes[phone]
        if (previous != null && previous.expiresAt - s.smsCodeTtlMs + 60_000L > now) {
            return@post fail(400, "请求频繁，验证码已发送，请注意查收")
        }
        val code = "%06d".format(s.random.nextInt(1_000_000))
        s.smsCodes[phone] = SmsCode(phone, code, now + s.smsCodeTtlMs)
        StandInServer.log("SMS code for $phone: $code")
        val existing = s.userByPhone(phone)
        ok(linkedMapOf("shareCode" to existing?.shareCode?.toString(), "isVip" to if (existing?.isVip() == true) 1 else 0))
    }

    // SMS login: checks the code, then signs the install in as the phone's account (the install's
    // guest account becomes that account when the phone is new). Result: true for a new account.
    r.post("/api/v1/user/login", { it.header("Register") == null }) { call ->
        val phone = decryptPhone(call.param("phoneNum")) ?: return@post fail(400, "手机号无法解密")
        val code = call.param("verificationCode")?.trim()
        val issued = s.smsCodes[phone]
        if (code.isNullOrEmpty() || issued == null || issued.code != code || issued.expiresAt < System.currentTimeMillis()) {
            return@post fail(400, "验证码错误")
        }
        val device = appDevice(call, s)
        var user = s.userByPhone(phone)
        val created = user == null
        // An invite code given for a new account must name another existing user, else "H4007"
        // (the client offers to log in without it); the SMS code stays valid for that retry.
        val shareCode = call.param("shareCode")?.trim().orEmpty()
        val inviter = if (created && shareCode.isNotEmpty()) s.userByShareCode(shareCode) else null
        if (created && shareCode.isNotEmpty() && inviter == null) {
            return@post fail(400, "H4007")
        }
        s.smsCodes.remove(phone)
        if (user == null) {
            val current = s.userOf(device)
            user = if (current.phone == null) current else s.newUser()
            user.phone = phone
            user.nickname = "用户" + phone.takeLast(4)
            if (inviter != null) {
                if (inviter.bizId == user.bizId) return@post fail(401, "邀请码是本人邀请码")
                user.invitedBy = inviter.bizId
                addRevenue(s, inviter, 1, s.rewards.inviteSignSuccessAward, "邀请好友注册", invitee = user)
            }
        }
        device.userId = user.bizId
        bearerToken(call)?.let { s.tokens[it] = user.bizId }
        ok(created)
    }

    // Review-account login with a name and password.
    r.post("/api/v1/user/audit") { call ->
        val name = call.param("name")?.trim().orEmpty()
        val pwd = call.param("pwd").orEmpty()
        val account = s.auditAccounts[name]
        if (name.isEmpty() || account == null || account.password != pwd) return@post fail(400, "参数错误")
        val user = s.users[account.userId]?.takeIf { !it.loggedOff } ?: s.newUser().also {
            it.nickname = name
            account.userId = it.bizId
        }
        appDevice(call, s).userId = user.bizId
        ok("success")
    }

    // Logout: the install goes back to a fresh guest account.
    r.post("/api/v1/user/logout") { call ->
        val device = appDevice(call, s)
        device.userId = 0
        bearerToken(call)?.let { s.tokens.remove(it) }
        ok("success")
    }

    // Account deletion: the account can no longer be used; the install gets a fresh guest account.
    r.post("/api/v1/user/logoff") { call ->
        val user = appUser(call, s)
        user.loggedOff = true
        user.phone = null
        s.devices.values.filter { it.userId == user.bizId }.forEach { it.userId = 0 }
        s.currentDevice?.takeIf { it.userId == user.bizId }?.userId = 0
        s.tokens.entries.removeIf { it.value == user.bizId }
        ok("success")
    }

    r.get("/api/v1/group/config/find") { _ ->
        ok(linkedMapOf(
            "diamondAwardRate" to s.rewards.diamondAwardRate,
            "downloadDiamondAmount" to s.rewards.downloadDiamondAmount,
            "hdDownloadDiamondAmount" to s.rewards.hdDownloadDiamondAmount,
            "invitePaySuccessAward" to s.rewards.invitePaySuccessAward,
            "inviteSignSuccessAward" to s.rewards.inviteSignSuccessAward
        ))
    }

    r.get("/api/v1/user/update/nickname/config") { call ->
        val u = appUser(call, s)
        ok(nicknameConfig(u))
    }

    r.post("/api/v1/user/update/nickname") { call ->
        val u = appUser(call, s)
        val name = call.param("nickname")?.trim().orEmpty()
        if (name.isEmpty()) return@post fail(400, "参数缺失")
        if (name == u.nickname) return@post fail(400, "昵称一致")
        if (u.nicknameChanges >= NICKNAME_CHANGE_LIMIT) return@post fail(400, "昵称修改次数达到最大限制")
        u.nickname = name
        u.nicknameChanges++
        ok(nicknameConfig(u))
    }

    r.post("/api/v1/user/update/headSculpture") { call ->
        val u = appUser(call, s)
        val url = call.param("headSculpture")?.trim().orEmpty()
        if (url.isEmpty()) return@post fail(400, "参数缺失")
        if (url == u.headSculpture) return@post fail(400, "头像一致")
        u.headSculpture = url
        ok("success")
    }

    // Another user's public profile (app.model.ProfileUserInfo).
    r.get("/api/v1/user/other/info") { call ->
        val id = call.int("bizId") ?: return@get fail(400, "参数缺失")
        val u = s.users[id]?.takeIf { !it.loggedOff } ?: return@get fail(400, "bizId找不到用户")
        ok(linkedMapOf(
            "bizId" to u.bizId,
            "nickname" to u.nickname,
            "headSculpture" to u.headSculpture,
            "likeNum" to u.likeNum,
            "isVip" to if (u.isVip()) 1 else 0
        ))
    }
}

/** app.model.NicknameConfig: changes made so far and the limit. */
private fun nicknameConfig(u: UserRec): JsonObject = JsonObject().apply {
    addProperty("maxTimes", NICKNAME_CHANGE_LIMIT)
    addProperty("times", u.nicknameChanges)
}
