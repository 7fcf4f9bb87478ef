// Stand-in for the task producer's photo effects (app/api TaskProducerApi / CommonService,
// photo.upload.PhotoUploadRepository, ai.camera.age): the photo upload (/task-producer/bucket/file/upload,
// answered with a fid), style transfer and face-attribute edits (/task-producer/patch/v1/style-trans,
// /face/edit/attr: answered at once with the result URL) and the enhancements
// (/task-producer/image/enhance/v1/definition, /colourant, polled at /image/query). Results are
// made by the Renderer from the uploaded photo.
package standin

private fun firstFile(call: Call): Part? = call.parts.firstOrNull { it.fileName != null } ?: call.parts.firstOrNull()

/** Stores an uploaded photo of [u]; null when it is not an image. */
private fun storePhoto(srv: StandInServer, u: UserRec, part: Part): String? {
    if (!Renderer.isImage(part.bytes)) return null
    val url = storeFile(srv, u.bizId, part.fileName ?: "photo.jpg", part.contentType?.takeIf { it.startsWith("image/") } ?: "image/jpeg", part.bytes)
    return fileOfUrl(srv, url)?.name
}

fun photoRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    r.post("/task-producer/bucket/file/upload") { call ->
        val u = taskUser(call, s)
        val part = firstFile(call) ?: return@post taskFail(400, "file missing")
        val key = storePhoto(srv, u, part) ?: return@post taskFail(400, "not an image")
        val fid = s.nextId("F")
        s.fids[fid] = key
        taskOk(fid)
    }

    // Both transforms answer at once: code 200002 and the result URL, or a failure code.
    val transform: Handler = { call ->
        val u = taskUser(call, s)
        val key = s.fids[call.param("fid") ?: ""]
        val input = key?.let { s.files[it] }
        if (input == null || input.ownerId != u.bizId) {
            taskOk(linkedMapOf("code" to 400001, "msg" to "fid not found"))
        } else {
            val model = call.jsonObject.get("modelParam")?.toString() ?: ""
            val (bytes, type) = Renderer.render(input.bytes, Math.floorMod((call.path + model).hashCode(), 6))
            taskOk(linkedMapOf("code" to 200002, "msg" to "success", "data" to storeFile(srv, u.bizId, "effect.png", type, bytes)))
        }
    }
    r.post("/task-producer/patch/v1/style-trans", handler = transform)
    r.post("/task-producer/patch/v1/face/edit/attr", handler = transform)

    fun enhance(variant: Int): Handler = { call ->
        val u = taskUser(call, s)
        val part = firstFile(call)
        val key = part?.let { storePhoto(srv, u, it) }
        if (key == null) {
            taskFail(400, "not an image")
        } else {
            val t = EnhanceRec(s.nextId("E"), u.bizId, key, variant, System.currentTimeMillis())
            s.enhanceTasks[t.id] = t
            taskOk(t.id)
        }
    }
    r.post("/task-producer/image/enhance/v1/definition", handler = enhance(0))
    r.post("/task-producer/image/enhance/v1/colourant", handler = enhance(4))

    r.get("/task-producer/image/enhance/v1/image/query") { call ->
        val u = taskUser(call, s)
        val t = s.enhanceTasks[call.param("taskId") ?: ""]?.takeIf { it.userId == u.bizId }
            ?: return@get taskOk(linkedMapOf("code" to 400001, "msg" to "taskId not found"))
        if (System.currentTimeMillis() < t.createdAt + s.enhanceDurationMs) return@get taskOk(linkedMapOf("code" to 200000, "msg" to "processing"))
        if (t.resultUrl == null) {
            val input = s.files[t.inputKey] ?: return@get taskOk(linkedMapOf("code" to 400002, "msg" to "input gone"))
            val (bytes, type) = Renderer.render(input.bytes, t.variant)
            t.resultUrl = storeFile(srv, u.bizId, "enhanced-${t.id}.png", type, bytes)
        }
        taskOk(linkedMapOf("code" to 200002, "msg" to "success", "url" to t.resultUrl))
    }
}
