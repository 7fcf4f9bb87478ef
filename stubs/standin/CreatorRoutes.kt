// Stand-in for the app API's creator centre (app/api ApiService / AppV2Service:
// /api/v1/user/creator/info and /api/v1/user/template/...: list, list/all, audit/list,
// audit/submit, modify, audit/modify, delete, audit/delete, manager). A submitted template is in
// audit for StandInState.auditDurationMs, then rejected when its name has a blocked word or it
// has no picture, else passed: online at once (pushType 0) or waiting for the author (pushType 1).
// The author is notified either way. UserTemplateModel.status: 0 offline, 1 online, 2 passed and
// waiting, 3 in audit, 4 rejected.
package standin

import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

private val creatorTemplateIds = AtomicLong(20000)

/** Brings a template's audit up to date. */
fun advanceAudit(s: StandInState, t: TemplateRec, now: Long = System.currentTimeMillis()) {
    if (t.authorId == 0 || t.auditStatus != 0 || now < t.submittedAt + s.auditDurationMs) return
    val blocked = blockedWordIn(s, t.name)
    if (blocked != null || t.materials.isEmpty()) {
        t.auditStatus = 2
        t.auditReason = if (blocked != null) "名称不合规" else "缺少图片"
        notify(s, t.authorId, 2, "模板未通过审核", "「${t.name}」${t.auditReason}")
    } else {
        t.auditStatus = 1
        t.status = if (t.pushType == 0) 1 else 2
        notify(s, t.authorId, 2, "模板审核通过", "「${t.name}」已通过审核")
    }
}

private fun userStatus(t: TemplateRec): Int = when (t.auditStatus) {
    0 -> 3
    2 -> 4
    else -> t.status
}

/** app.model.UserTemplateModel of [t]. */
private fun userTemplateJson(s: StandInState, t: TemplateRec): Map<String, Any?> = linkedMapOf(
    "id" to t.id.toString(),
    "name" to t.name,
    "thirdId" to t.thirdId,
    "thumbnailImageUrl" to t.thumbnailUrl,
    "diamondAmount" to t.diamondAmount,
    "status" to userStatus(t),
    "pushType" to t.pushType,
    "authorName" to (s.users[t.authorId]?.nickname ?: ""),
    "authorBizId" to t.authorId.toString(),
    "createTime" to t.createdAt,
    "auditFailDesc" to t.auditReason.takeIf { t.auditStatus == 2 },
    "list" to t.materials.map { linkedMapOf("thirdMaterialItemId" to it.id, "url" to it.url) }
)

/** The template id a JSON body names (under "id" or "templateId"). */
private fun bodyTemplateId(o: JsonObject): Long? =
    listOf("id", "templateId").firstNotNullOfOrNull { k -> o.get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull() }

/** Applies the fields a submit / modify body carries. */
private fun applyBody(t: TemplateRec, o: JsonObject) {
    o.get("name")?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }?.let { t.name = it }
    o.get("diamondAmount")?.takeIf { it.isJsonPrimitive }?.asInt?.takeIf { it >= 0 }?.let { t.diamondAmount = it }
    o.get("pushType")?.takeIf { it.isJsonPrimitive }?.asInt?.let { t.pushType = it }
    o.get("materialDTOList")?.takeIf { it.isJsonArray }?.asJsonArray?.let { list ->
        val urls = list.mapNotNull { e -> e.takeIf { it.isJsonObject }?.asJsonObject?.get("url")?.takeIf { it.isJsonPrimitive }?.asString }
        t.materials.clear()
        urls.forEachIndexed { i, url -> t.materials.add(MaterialRec("M${t.id}-$i", url)) }
        t.thumbnailUrl = urls.firstOrNull() ?: ""
    }
}

fun creatorRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    fun mine(u: UserRec): List<TemplateRec> =
        s.templates.values.filter { it.authorId == u.bizId && !it.deleted }.onEach { advanceAudit(s, it) }.sortedByDescending { it.createdAt }

    fun ownTemplate(call: Call, u: UserRec, id: Long?): TemplateRec? =
        s.templates[id ?: -1]?.takeIf { it.authorId == u.bizId && !it.deleted }?.also { advanceAudit(s, it) }

    r.get("/api/v1/user/creator/info") { call ->
        val u = appUser(call, s)
        val own = mine(u)
        ok(linkedMapOf(
            "nickname" to u.nickname,
            "cash" to u.cash,
            "templateCashAmount" to u.templateCashAmount,
            "templateUnlockNum" to own.sumOf { it.unlockNum },
            "templateOnLineNum" to own.count { it.auditStatus == 1 && it.status == 1 }
        ))
    }

    r.get("/api/v1/user/template/list") { call ->
        val u = appUser(call, s)
        val status = call.int("status")
        ok(page(mine(u).filter { it.auditStatus == 1 && (status == null || it.status == status) }, call).map { userTemplateJson(s, it) })
    }

    r.get("/api/v1/user/template/audit/list") { call ->
        val u = appUser(call, s)
        val status = call.int("status")
        ok(page(mine(u).filter { it.auditStatus != 1 && (status == null || userStatus(it) == status) }, call).map { userTemplateJson(s, it) })
    }

    r.get("/api/v1/user/template/list/all") { call -> ok(mine(appUser(call, s)).map { userTemplateJson(s, it) }) }

    r.post("/api/v1/user/template/audit/submit") { call ->
        val u = appUser(call, s)
        val o = call.jsonObject
        val now = System.currentTimeMillis()
        val id = creatorTemplateIds.incrementAndGet()
        val t = TemplateRec(id, "U3RD-$id", "", u.bizId, 0, now)
        applyBody(t, o)
        if (t.name.isEmpty() || t.materials.isEmpty()) return@post fail(400, "参数缺失")
        if (s.templates.values.any { it.authorId == u.bizId && !it.deleted && it.name == t.name }) return@post fail(400, "模版已存在")
        t.auditStatus = 0
        t.status = 0
        t.submittedAt = now
        s.templates[id] = t
        ok(id.toString())
    }

    // Changes a published template (the diamond amount, or everything for a rejected one).
    r.post("/api/v1/user/template/modify") { call ->
        val u = appUser(call, s)
        val o = call.jsonObject
        val t = ownTemplate(call, u, bodyTemplateId(o)) ?: return@post fail(400, "模版没找到")
        val before = t.name to t.materials.map { it.url }
        applyBody(t, o)
        // A new name or new pictures go through audit again.
        if (t.auditStatus == 2 || before != (t.name to t.materials.map { it.url })) {
            t.auditStatus = 0
            t.submittedAt = System.currentTimeMillis()
        }
        ok("success")
    }

    r.post("/api/v1/user/template/audit/modify") { call ->
        val u = appUser(call, s)
        val o = call.jsonObject
        val t = ownTemplate(call, u, bodyTemplateId(o)) ?: return@post fail(400, "模版没找到")
        applyBody(t, o)
        t.auditStatus = 0
        t.submittedAt = System.currentTimeMillis()
        ok("success")
    }

    r.delete("/api/v1/user/template/delete") { call ->
        val t = ownTemplate(call, appUser(call, s), call.long("templateId")) ?: return@delete fail(400, "模版没找到")
        t.deleted = true
        ok("success")
    }

    r.delete("/api/v1/user/template/audit/delete") { call ->
        val t = ownTemplate(call, appUser(call, s), call.long("templateId"))?.takeIf { it.auditStatus != 1 }
            ?: return@delete fail(400, "模版没找到")
        t.deleted = true
        ok("success")
    }

    // Puts a passed template online (1) or offline (0).
    r.post("/api/v1/user/template/manager") { call ->
        val t = ownTemplate(call, appUser(call, s), call.long("templateId"))?.takeIf { it.auditStatus == 1 }
            ?: return@post fail(400, "模版没找到")
        val status = call.int("status")?.takeIf { it == 0 || it == 1 } ?: return@post fail(400, "参数错误")
        t.status = status
        ok("success")
    }
}
