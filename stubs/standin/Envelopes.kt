// Stand-in for the app's own servers: the answer envelopes the clients parse.
//  - app API (app.model3.BaseModelV2) and pay API (pay.ResultWrapper / app.api.ApiResponse) share
//    one shape: {"message": {"code", "status", "messageInfo" (also as "msg"), "serverTime"}, "result": ...}
//    (BaseModelV2 reads code as Int, the pay side reads it as a String and checks status 300/"H3015");
//  - task producer (app.model3.BaseModel): {"success", "code", "msg", "data", "time"};
//  - report SDK (report.JsonRequest listeners): {"ret", "data"}.
package standin

/** Success of the app API / pay API. */
fun ok(result: Any? = null, info: String = "success"): Reply = Reply.json(envelope(200, 200, info, result))

/** Failure of the app API (numeric code; HTTP 200 so the client reads the envelope). */
fun fail(code: Int, info: String): Reply = Reply.json(envelope(code, code, info, null))

/** Failure of the pay API (string code such as "H3015", with its status). */
fun payFail(code: String, status: Int, info: String): Reply = Reply.json(envelope(code, status, info, null))

private fun envelope(code: Any, status: Int, info: String, result: Any?): Map<String, Any?> {
    val message = linkedMapOf<String, Any?>(
        "code" to code,
        "status" to status,
        "messageInfo" to info,
        "msg" to info,
        "serverTime" to System.currentTimeMillis()
    )
    val m = linkedMapOf<String, Any?>("message" to message)
    if (result != null) m["result"] = result
    return m
}

/** Success of the task producer. */
fun taskOk(data: Any? = null): Reply = Reply.json(
    linkedMapOf("success" to true, "code" to 200, "msg" to "success", "data" to data, "time" to System.currentTimeMillis())
)

/** Failure of the task producer. */
fun taskFail(code: Int, msg: String): Reply = Reply.json(
    linkedMapOf("success" to false, "code" to code, "msg" to msg, "time" to System.currentTimeMillis())
)

/** Answer of the report endpoints. */
fun reportReply(ret: Int, data: Any?): Reply = Reply.json(linkedMapOf("ret" to ret, "data" to data))
