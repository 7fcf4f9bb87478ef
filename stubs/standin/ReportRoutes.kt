// Stand-in for the report endpoints (report/: InitConfigLoader "einit", IbuRetryTask "ibu",
// ReportUploader "adtrack"; and the app's own event upload POST /video of app.api.ReportService /
// VideoApi). Devices are keyed by the report "tk" (the device id), their events are kept in order.
// Ad attribution exists only where a test gave one (StandInServer.attributeReportDevice): einit
// answers it, and ibu answers result 1 only for an attributed device.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private fun reportDevice(call: Call, s: StandInState): ReportDeviceRec? {
    val tk = call.query["tk"]?.takeIf { it.isNotBlank() } ?: return null
    val d = s.reportDevices.getOrPut(tk) { ReportDeviceRec(tk, System.currentTimeMillis()) }
    call.query["channel"]?.let { d.channel = it }
    call.query["installer"]?.let { d.installer = it }
    return d
}

private fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonPrimitive -> e.asJsonPrimitive.let { p -> if (p.isNumber) p.asNumber else if (p.isBoolean) p.asBoolean else p.asString }
    e.isJsonArray -> e.asJsonArray.map { plain(it) }
    else -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
}

fun reportRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    r.post("/einit") { call ->
        val d = reportDevice(call, s) ?: return@post reportReply(400, "missing tk")
        d.initRequests++
        val attributed = d.cid.isNotEmpty()
        reportReply(200, linkedMapOf(
            "ma" to md5Hex(d.tk + (call.query["app"] ?: "")),
            "channel" to d.channel,
            "cpid" to d.cpid,
            "aid" to d.aid,
            "cid" to d.cid,
            "content" to if (attributed) "cid=${d.cid}&aid=${d.aid}&cpid=${d.cpid}" else ""
        ))
    }

    r.post("/ibu") { call ->
        val d = reportDevice(call, s) ?: return@post reportReply(400, "missing tk")
        d.ibuRequests++
        val attributed = d.cid.isNotEmpty()
        reportReply(200, linkedMapOf("result" to if (attributed) 1 else 0, "iss" to if (attributed) 1 else 0))
    }

    // A batch of events (JSON array of {key, ts, ext, ad_s, ad_c, ...}).
    r.post("/adtrack") { call ->
        val d = reportDevice(call, s) ?: return@post reportReply(400, "missing tk")
        val events = call.json as? JsonArray ?: return@post reportReply(400, "body must be a JSON array")
        var n = 0
        for (e in events) {
            val o = e as? JsonObject ?: continue
            @Suppress("UNCHECKED_CAST")
            d.events.add(plain(o) as Map<String, Any?>)
            n++
        }
        reportReply(200, linkedMapOf("received" to n, "total" to d.events.size))
    }

    // The app's own event upload (list of entity.ReportEventEntity), answered as app.model.ReportResponse.
    r.post("/video") { call ->
        val events = call.json as? JsonArray
        val now = System.currentTimeMillis()
        if (events == null) {
            return@post Reply.json(linkedMapOf("responseHeader" to linkedMapOf("status" to 400, "time" to now, "msg" to "body must be a JSON array", "version" to "1")))
        }
        val d = s.reportDevices.getOrPut("app") { ReportDeviceRec("app", now) }
        for (e in events) {
            @Suppress("UNCHECKED_CAST")
            (plain(e) as? Map<String, Any?>)?.let { d.events.add(it) }
        }
        Reply.json(linkedMapOf(
            "responseHeader" to linkedMapOf("status" to 200, "time" to now, "msg" to "success", "version" to "1"),
            "response" to linkedMapOf("received" to events.size())
        ))
    }
}
