// Stand-in for the app's own servers: who is calling, worked out from what the clients send.
//  - Pay API (pay.HeaderInterceptor): every URL carries the install token "tk" and the signature
//    vc = md5(tk + pkg + vn + lang + ts + secret); a tk must have registered (POST /api/v1/user/login
//    with header "Register") before other pay calls, else status 300 / "H3015" (pay.AuthInterceptor2
//    then registers and replays the call).
//  - App API (app.network, AppV2Service / CommonService): the client adds no credential of its own
//    (BaseClientConfig.extraParams is null; only "userId" among the task-producer common params).
//    A token is used when one is sent (header "token" / "Authorization: Bearer", query "token"),
//    else the query "tk" of a known install, else the install that last spoke to the pay API -
//    one app instance per server, as when the app runs against this stand-in.
package standin

import java.security.MessageDigest

/** The shared secret of the pay signature (the client's PayUtils / HeaderInterceptor constant). */
const val PAY_SIGNING_SECRET = "YOUR_SIGNING_SECRET"

fun md5Hex(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it.toInt() and 0xff) }

/** A call made by the pay module: it carries the HeaderInterceptor's signature. */
fun isPayCall(call: Call): Boolean = call.query.containsKey("vc") && call.query.containsKey("tk")

/** Checks the pay signature; null when it is good, else the failure to answer. */
fun checkPaySignature(call: Call): Reply? {
    val q = call.query
    val tk = q["tk"]
    if (tk.isNullOrEmpty()) return payFail("H4001", 400, "missing tk")
    val vc = q["vc"] ?: return payFail("H4003", 403, "missing signature")
    val rest = (q["pkg"] ?: "") to ((q["lang"] ?: "") + (q["ts"] ?: "") + PAY_SIGNING_SECRET)
    // A null version name is signed as "null" but sent as an empty value.
    val candidates = listOf(q["vn"] ?: "", "null").distinct()
    if (candidates.none { md5Hex(tk + rest.first + it + rest.second) == vc }) {
        System.out.println("[standin] bad pay signature on ${call.path} (tk=$tk)")
        return payFail("H4003", 403, "signature mismatch")
    }
    return null
}

/** Identification of one pay call: the registered install and its account. */
class PayCaller(val device: DeviceRec, val user: UserRec)

/**
 * The registered pay caller, or the failure to answer (bad signature, or an install that has not
 * registered: status 300 / "H3015").
 */
fun payCaller(call: Call, s: StandInState): Pair<PayCaller?, Reply?> {
    checkPaySignature(call)?.let { return null to it }
    val device = s.deviceOf(call.query["tk"]!!)
    if (!device.registered) return null to payFail("H3015", 300, "not registered")
    device.lastSeen = System.currentTimeMillis()
    s.currentDevice = device
    return PayCaller(device, s.userOf(device)) to null
}

/** The token a client sent, if any. */
fun bearerToken(call: Call): String? {
    call.header("token")?.takeIf { it.isNotBlank() }?.let { return it.trim() }
    call.header("Authorization")?.takeIf { it.isNotBlank() }?.let { return it.removePrefix("Bearer").trim() }
    return call.query["token"]?.takeIf { it.isNotBlank() }
}

/** The install an app API call comes from (see the file comment). */
fun appDevice(call: Call, s: StandInState): DeviceRec {
    call.query["tk"]?.let { tk -> s.devices[tk]?.let { return it } }
    s.currentDevice?.let { return it }
    val slot = DeviceRec(null)
    s.currentDevice = slot
    return slot
}

/** The account an app API call acts for. */
fun appUser(call: Call, s: StandInState): UserRec {
    bearerToken(call)?.let { t -> s.tokens[t]?.let { id -> s.users[id]?.takeIf { !it.loggedOff }?.let { return it } } }
    return s.userOf(appDevice(call, s))
}

/**
 * The account a task-producer call acts for: a sent token, else the "userId" common parameter
 * (BaseClientConfig.buildCommonParams: the client's own bizId) when it names a live account, else
 * as [appUser].
 */
fun taskUser(call: Call, s: StandInState): UserRec {
    bearerToken(call)?.let { t -> s.tokens[t]?.let { id -> s.users[id]?.takeIf { !it.loggedOff }?.let { return it } } }
    call.param("userId")?.toIntOrNull()?.let { id -> s.users[id]?.takeIf { !it.loggedOff }?.let { return it } }
    return appUser(call, s)
}
