// Stand-in for the app API's community, notifications and moderation (app/api ApiService /
// AppV2Service / BaiduAiApi): posts (/api/v1/community/list, /find, /create, /modify, /delete),
// likes (/api/v1/community/handle/like), a creator's public templates
// (/api/v1/community/user/template), notifications (/api/v1/notification/list, /unread/size,
// /read) and the text / image moderation at /api/v1/baidu/ai (answered as the JSON string of
// app's ReviewResponse: conclusionType 1 compliant, 2 not).
package standin

import java.util.concurrent.atomic.AtomicLong

private val postIds = AtomicLong(5000)
private val notificationIds = AtomicLong(1)

private const val DAY_MS = 24L * 60 * 60 * 1000

fun notify(s: StandInState, userId: Int, type: Int, title: String, desc: String, communityId: Long = 0) {
    s.notifications.add(NotificationRec(notificationIds.getAndIncrement(), userId, type, title, desc, System.currentTimeMillis(), communityId))
}

/** The blocked word [text] contains, if any. */
fun blockedWordIn(s: StandInState, text: String?): String? =
    if (text.isNullOrEmpty()) null else s.blockedWords.firstOrNull { it.isNotEmpty() && text.contains(it) }

/** app.model3.CommunityResponse of [p] as [viewer] sees it. */
fun postJson(s: StandInState, p: PostRec, viewer: UserRec): Map<String, Any?> {
    val t = s.templates.values.firstOrNull { it.thirdId == p.thirdId }
    val author = s.users[p.authorId]
    return linkedMapOf(
        "id" to p.id.toString(),
        "desc" to p.desc,
        "likeNum" to p.likes.size,
        "communityMaterialList" to p.materials.map { linkedMapOf("url" to it) },
        "useNum" to (t?.useNum ?: 0),
        "templateId" to (t?.id?.toString() ?: ""),
        "templateName" to (t?.name ?: ""),
        "templateAuthorName" to (if (t == null) "" else if (t.authorId == 0) "官方" else s.users[t.authorId]?.nickname ?: ""),
        "templateUseStatus" to if (t != null && isUnlocked(s, t, viewer)) 1 else 0,
        "belongOfficial" to if (t?.authorId == 0) 1 else 0,
        "belongMine" to if (p.authorId == viewer.bizId) 1 else 0,
        "thumbnailImageUrl" to (p.materials.firstOrNull() ?: t?.thumbnailUrl ?: ""),
        "likeStatus" to if (viewer.bizId in p.likes) 1 else 0,
        "communityAuthorName" to (author?.nickname ?: ""),
        "communityAuthorHeadSculpture" to (author?.headSculpture ?: ""),
        "bizId" to p.authorId,
        "thirdId" to p.thirdId
    )
}

private fun materialsOf(call: Call): List<String>? {
    val list = call.jsonObject.get("communityMaterialList")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    return list.mapNotNull { e -> e.takeIf { it.isJsonObject }?.asJsonObject?.get("url")?.takeIf { it.isJsonPrimitive }?.asString }
}

private fun reviewJson(s: StandInState, logId: String, blocked: String?): String = gson.toJson(
    if (blocked == null) linkedMapOf("log_id" to logId, "conclusion" to "合规", "conclusionType" to 1)
    else linkedMapOf("log_id" to logId, "conclusion" to "不合规", "conclusionType" to 2, "error_msg" to "contains \"$blocked\"")
)

fun communityRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    r.get("/api/v1/community/list") { call ->
        val viewer = appUser(call, s)
        val author = call.int("bizId")
        ok(page(s.posts.values.filter { !it.deleted && (author == null || it.authorId == author) }.sortedByDescending { it.createdAt }, call)
            .map { postJson(s, it, viewer) })
    }

    r.get("/api/v1/community/find") { call ->
        val p = s.posts[call.long("communityId") ?: -1]?.takeIf { !it.deleted } ?: return@get fail(400, "作品没找到")
        ok(postJson(s, p, appUser(call, s)))
    }

    r.post("/api/v1/community/create") { call ->
        val u = appUser(call, s)
        val desc = call.param("desc").orEmpty()
        val materials = materialsOf(call)
        if (materials.isNullOrEmpty()) return@post fail(400, "参数缺失")
        blockedWordIn(s, desc)?.let { return@post fail(400, "内容不合规") }
        val since = System.currentTimeMillis() - DAY_MS
        if (s.posts.values.count { it.authorId == u.bizId && it.createdAt > since } >= s.postsPerDay) return@post fail(400, "歇一会，明天再来发布吧~")
        val p = PostRec(postIds.incrementAndGet(), u.bizId, desc, call.param("thirdId").orEmpty(), call.param("imageTaskId").orEmpty(), System.currentTimeMillis())
        p.materials.addAll(materials)
        s.posts[p.id] = p
        ok(p.id.toString())
    }

    r.post("/api/v1/community/modify") { call ->
        val u = appUser(call, s)
        val p = s.posts[call.long("communityId") ?: -1]?.takeIf { !it.deleted && it.authorId == u.bizId } ?: return@post fail(400, "作品没找到")
        val desc = call.param("desc").orEmpty()
        blockedWordIn(s, desc)?.let { return@post fail(400, "内容不合规") }
        p.desc = desc
        materialsOf(call)?.takeIf { it.isNotEmpty() }?.let { p.materials.clear(); p.materials.addAll(it) }
        ok(p.id.toString())
    }

    r.delete("/api/v1/community/delete") { call ->
        val u = appUser(call, s)
        val p = s.posts[call.long("communityId") ?: -1]?.takeIf { !it.deleted && it.authorId == u.bizId } ?: return@delete fail(400, "作品没找到")
        p.deleted = true
        s.users[p.authorId]?.let { it.likeNum -= p.likes.size }
        ok("success")
    }

    // likeType 1 likes, 0 takes the like back; the author hears of a new like.
    r.post("/api/v1/community/handle/like") { call ->
        val u = appUser(call, s)
        val p = s.posts[call.long("communityId") ?: -1]?.takeIf { !it.deleted } ?: return@post fail(400, "作品没找到")
        val author = s.users[p.authorId]
        when (call.int("likeType")) {
            1 -> if (p.likes.add(u.bizId)) {
                author?.let { it.likeNum++ }
                if (p.authorId != u.bizId) notify(s, p.authorId, 0, "收到点赞", "${u.nickname} 赞了你的作品", p.id)
            }
            0 -> if (p.likes.remove(u.bizId)) author?.let { it.likeNum-- }
            else -> return@post fail(400, "参数错误")
        }
        ok(p.likes.size.toString())
    }

    r.get("/api/v1/community/user/template") { call ->
        val viewer = appUser(call, s)
        val author = call.int("bizId") ?: return@get fail(400, "参数缺失")
        ok(publicTemplates(s).filter { it.authorId == author }.sortedByDescending { it.createdAt }.map { templateJson(s, it, viewer) })
    }

    r.get("/api/v1/notification/list") { call ->
        val u = appUser(call, s)
        ok(linkedMapOf("lists" to page(s.notifications.filter { it.userId == u.bizId }.sortedByDescending { it.id }, call).map {
            linkedMapOf("type" to it.type, "title" to it.title, "desc" to it.desc, "createTime" to it.createTime,
                "isRead" to if (it.isRead) 1 else 0, "communityId" to it.communityId)
        }))
    }

    r.get("/api/v1/notification/unread/size") { call ->
        val u = appUser(call, s)
        ok(s.notifications.count { it.userId == u.bizId && !it.isRead })
    }

    r.post("/api/v1/notification/read") { call ->
        val u = appUser(call, s)
        s.notifications.filter { it.userId == u.bizId }.forEach { it.isRead = true }
        ok("success")
    }

    // Moderation: a text (form field "text") or an image (multipart "file").
    r.post("/api/v1/baidu/ai") { call ->
        val logId = s.nextId("log")
        val file = call.parts.firstOrNull { it.fileName != null || it.name == "file" }
        if (file != null) {
            if (!Renderer.isImage(file.bytes)) {
                return@post ok(gson.toJson(linkedMapOf("log_id" to logId, "conclusion" to "审核失败", "conclusionType" to 4, "error_code" to 216201, "error_msg" to "image format error")))
            }
            return@post ok(reviewJson(s, logId, null))
        }
        val text = call.param("text") ?: return@post fail(400, "参数缺失")
        ok(reviewJson(s, logId, blockedWordIn(s, text)))
    }
}
