// Stand-in for the app API's file storage (GET /api/v1/upload/sign, the PUT of the file to the
// signed URL - AppV2Service.uploadImage / downloadFile, UploadImageLambda - and DELETE
// /api/v1/upload/del) plus the URLs the stored files are served from (GET /files/...). Every
// image URL this server hands out (uploads, made results, head portraits) points here.
package standin

import java.net.URLEncoder

/** Stores [bytes] under a new name for [ownerId] and returns its public URL. */
fun storeFile(srv: StandInServer, ownerId: Int, baseName: String, contentType: String, bytes: ByteArray): String {
    val s = srv.state
    val safe = baseName.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }
    val key = "u$ownerId/${s.hex(6)}-$safe"
    s.files[key] = StoredFile(key, contentType, bytes, ownerId, System.currentTimeMillis())
    return fileUrl(srv, key)
}

fun fileUrl(srv: StandInServer, key: String): String =
    srv.url("files/" + key.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8") })

/** The stored file a URL of this server names, if any. */
fun fileOfUrl(srv: StandInServer, url: String?): StoredFile? {
    if (url.isNullOrBlank()) return null
    val marker = srv.url("files/")
    if (!url.startsWith(marker)) return null
    val key = java.net.URLDecoder.decode(url.removePrefix(marker).substringBefore('?'), "UTF-8")
    return srv.state.files[key]
}

private fun guessType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
    "png" -> "image/png"
    "jpg", "jpeg" -> "image/jpeg"
    "webp" -> "image/webp"
    "gif" -> "image/gif"
    "mp4" -> "video/mp4"
    else -> "application/octet-stream"
}

fun fileRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    // A signed URL for one upload: the file is then PUT there with the returned headers.
    r.get("/api/v1/upload/sign") { call ->
        val user = appUser(call, s)
        val objectName = call.param("objectName")?.trim().orEmpty()
        if (objectName.isEmpty()) return@get fail(400, "参数缺失")
        val declared = call.param("contentType")?.trim().orEmpty()
        val type = if (declared.isEmpty() || declared.endsWith("/*")) guessType(objectName).let {
            if (it == "application/octet-stream" && declared.startsWith("image")) "image/jpeg" else it
        } else declared
        val safe = objectName.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }
        val key = "u${user.bizId}/${s.hex(6)}-$safe"
        val signature = s.hex(16)
        s.uploadSigns[key] = Triple(signature, user.bizId, type)
        ok(linkedMapOf(
            "header" to listOf(linkedMapOf("key" to "Content-Type", "value" to type), linkedMapOf("key" to "x-upload-signature", "value" to signature)),
            "objectName" to key,
            "playUrl" to fileUrl(srv, key),
            "storageType" to "standin",
            "url" to srv.url("upload/" + key.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8") })
        ))
    }

    // The signed PUT of the file.
    r.prefix("PUT", "/upload/") { call ->
        val key = call.path.removePrefix("/upload/")
        val sign = s.uploadSigns[key] ?: return@prefix Reply.text("no upload signed for $key", 403)
        if (call.header("x-upload-signature") != sign.first) return@prefix Reply.text("bad upload signature", 403)
        s.uploadSigns.remove(key)
        val type = call.contentType.ifEmpty { sign.third }
        s.files[key] = StoredFile(key, type, call.body, sign.second, System.currentTimeMillis())
        Reply.text("", 200)
    }

    r.prefix("GET", "/files/") { call ->
        val f = s.files[call.path.removePrefix("/files/")] ?: return@prefix Reply.text("not found", 404)
        Reply.bytes(f.bytes, f.contentType)
    }

    r.delete("/api/v1/upload/del") { call ->
        val user = appUser(call, s)
        val f = fileOfUrl(srv, call.param("url")) ?: return@delete fail(400, "参数错误")
        if (f.ownerId != user.bizId) return@delete fail(400, "参数错误")
        s.files.remove(f.name)
        ok("success")
    }
}
