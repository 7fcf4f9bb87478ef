// Stand-in for the app API's templates and diamond spending (app/api ApiService / AppV2Service:
// /api/v1/template/list, /one, /click/report, /use/report, /api/v1/payment/template (unlock with
// diamonds), /api/v1/payment/template/business (diamonds for a download), /api/v1/payment/diamond/record)
// and for the task producer's making tasks (CommonService / TaskProducerApi: submit-image-task, image-task-result,
// image-result/list, image-task/del, tools/v1/image/upscaling). A making task runs for
// StandInState.imageTaskDurationMs; its result is made by the Renderer from the user's trained
// head portrait (itself made from the uploaded photos).
package standin

private val OFFICIAL_TEMPLATE_NAMES = listOf(
    "古风写真", "职业证件照", "赛博朋克", "油画肖像", "动漫风", "复古港风",
    "婚纱写真", "校园青春", "宫廷风", "森系", "商务形象", "国潮"
)

/** The official catalogue this server starts with: covers and materials are Renderer patterns. */
fun seedTemplates(srv: StandInServer) {
    val s = srv.state
    val now = System.currentTimeMillis()
    OFFICIAL_TEMPLATE_NAMES.forEachIndexed { i, name ->
        val t = TemplateRec(1000L + i, "T3RD-${1000 + i}", name, 0, if (i % 3 == 0) 0 else (i % 3) * 10, now - (OFFICIAL_TEMPLATE_NAMES.size - i) * 60_000L)
        for (j in 0 until 3) {
            val url = storeFile(srv, 0, "template-${t.id}-$j.png", "image/png", Renderer.pattern(i * 10 + j))
            t.materials.add(MaterialRec("M${t.id}-$j", url))
        }
        t.thumbnailUrl = t.materials[0].url
        t.desc = name
        s.templates[t.id] = t
    }
}

fun isUnlocked(s: StandInState, t: TemplateRec, u: UserRec): Boolean =
    t.diamondAmount <= 0 || t.authorId == u.bizId || s.unlocks[u.bizId]?.contains(t.id) == true

/** app.model3.ImageTemplateResponse of [t] as [u] sees it. */
fun templateJson(s: StandInState, t: TemplateRec, u: UserRec): Map<String, Any?> = linkedMapOf(
    "id" to t.id,
    "name" to t.name,
    "thirdId" to t.thirdId,
    "thumbnailImageUrl" to t.thumbnailUrl,
    "diamondAmount" to t.diamondAmount,
    "unlock" to if (isUnlocked(s, t, u)) 1 else 0,
    "authorBizId" to t.authorId.toString(),
    "authorName" to (if (t.authorId == 0) "官方" else s.users[t.authorId]?.nickname ?: ""),
    "useNum" to t.useNum,
    "belongMine" to if (t.authorId == u.bizId) 1 else 0,
    "belongOfficial" to if (t.authorId == 0) 1 else 0,
    "list" to t.materials.map { linkedMapOf("id" to it.id, "thirdMaterialItemId" to it.id, "url" to it.url) }
)

/** Templates anyone can see: not deleted, online and past audit. */
fun publicTemplates(s: StandInState): List<TemplateRec> =
    s.templates.values.filter { !it.deleted && it.status == 1 && it.auditStatus == 1 }

fun <T> page(list: List<T>, call: Call): List<T> {
    val size = (call.int("pageSize") ?: 20).coerceIn(1, 100)
    val num = (call.int("pageNum") ?: 1).coerceAtLeast(1)
    return list.drop((num - 1) * size).take(size)
}

fun addDiamondRecord(s: StandInState, u: UserRec, desc: String, amount: Int) {
    s.diamondRecords.add(DiamondRecordRec(u.bizId, desc, amount, System.currentTimeMillis()))
}

/** Brings a making task up to date: once its time has run, its result image is made. */
fun advanceImageTask(srv: StandInServer, t: ImageTaskRec, now: Long = System.currentTimeMillis()) {
    val s = srv.state
    if (t.finishedAt != 0L || now < t.createdAt + t.durationMs) return
    val train = s.trainTasks[t.trainTaskId]
    train?.let { advanceTrainTask(srv, it, now) }
    val head = train?.heads?.firstOrNull { it.selectionItemType == "USER_DEFAULT" } ?: train?.heads?.firstOrNull()
    val input = fileOfUrl(srv, head?.url)?.bytes ?: fileOfUrl(srv, t.materialUrl)?.bytes
    if (input != null) {
        val (bytes, type) = Renderer.render(input, Math.floorMod((t.thirdId + t.materialItemId).hashCode(), 6))
        t.results.add(MaterialRec(s.nextId("R"), storeFile(srv, t.userId, "result-${t.id}.png", type, bytes)))
    }
    t.finishedAt = t.createdAt + t.durationMs
}

/** app.model3.ImageTaskResultResponse of [t]. */
fun imageTaskJson(srv: StandInServer, t: ImageTaskRec): Map<String, Any?> {
    advanceImageTask(srv, t)
    val now = System.currentTimeMillis()
    val done = t.finishedAt != 0L
    val elapsed = (now - t.createdAt).coerceAtLeast(0)
    return linkedMapOf(
        "imageTaskId" to t.id,
        "status" to if (done) (if (t.results.isEmpty()) 200003 else 200002) else 200000,
        "progress" to if (done) 100 else (elapsed * 100 / maxOf(1, t.durationMs)).coerceAtMost(99),
        "duration" to if (done) 0 else ((t.durationMs - elapsed) / 1000).coerceAtLeast(0),
        "imageResults" to t.results.map { linkedMapOf("id" to it.id, "url" to it.url) },
        "thirdMaterialItemId" to t.materialItemId,
        "thirdId" to t.thirdId,
        "materialCategoryName" to t.materialCategoryName,
        "thirdMaterialItemUrl" to t.materialUrl,
        "createTimestamp" to t.createdAt
    )
}

fun templateRoutes(r: Router, srv: StandInServer) {
    val s = srv.state

    r.get("/api/v1/template/list") { call ->
        val u = appUser(call, s)
        ok(page(publicTemplates(s).sortedWith(compareBy<TemplateRec> { it.authorId != 0 }.thenByDescending { it.createdAt }), call).map { templateJson(s, it, u) })
    }

    r.get("/api/v1/template/one") { call ->
        val u = appUser(call, s)
        val id = call.long("templateId")
        val third = call.param("thirdId")?.takeIf { it.isNotEmpty() }
        val t = s.templates.values.firstOrNull { !it.deleted && ((id != null && it.id == id) || (third != null && it.thirdId == third)) }
            ?: return@get fail(400, "模版没找到")
        ok(templateJson(s, t, u))
    }

    r.post("/api/v1/template/click/report") { call ->
        val t = s.templates[call.long("templateId") ?: -1] ?: return@post fail(400, "模版没找到")
        t.clickNum++
        ok("success")
    }

    r.post("/api/v1/template/use/report") { call ->
        val t = s.templates.values.firstOrNull { it.thirdId == call.param("thirdId") } ?: return@post fail(400, "模版没找到")
        t.useNum++
        ok("success")
    }

    // Unlocking a template with diamonds; a creator's template earns its author the award share.
    r.post("/api/v1/payment/template") { call ->
        val u = appUser(call, s)
        val t = s.templates[call.long("templateId") ?: -1]?.takeIf { !it.deleted } ?: return@post fail(400, "模版没找到")
        if (isUnlocked(s, t, u)) return@post fail(400, "模版已被解锁，不能重复解锁")
        if (u.diamond < t.diamondAmount) return@post fail(400, "钻石不足")
        u.diamond -= t.diamondAmount
        s.unlocks.getOrPut(u.bizId) { HashSet() }.add(t.id)
        t.unlockNum++
        addDiamondRecord(s, u, "解锁模板「${t.name}」", -t.diamondAmount)
        s.users[t.authorId]?.let { author ->
            val award = (t.diamondAmount * s.rewards.diamondAwardRate * 10).toInt() // cents: 1 diamond = 0.1 yuan
            addRevenue(s, author, 3, award, "模板「${t.name}」被解锁", t.thumbnailUrl)
        }
        ok("success")
    }

    // Paying diamonds for a template business: 1 a download, 2 an HD download (amounts from the
    // reward settings, as the client shows them: RewardConfig.downloadDiamondAmount / hdDownloadDiamondAmount).
    r.post("/api/v1/payment/template/business") { call ->
        val u = appUser(call, s)
        val type = call.int("templateBusinessType") ?: return@post fail(400, "参数缺失")
        val (amount, desc) = when (type) {
            1 -> s.rewards.downloadDiamondAmount to "下载图片"
            2 -> s.rewards.hdDownloadDiamondAmount to "高清下载"
            else -> return@post fail(400, "参数错误")
        }
        if (u.diamond < amount) return@post fail(400, "钻石不足")
        u.diamond -= amount
        s.templateBusinessType[u.bizId] = type
        addDiamondRecord(s, u, desc, -amount)
        ok("success")
    }

    r.get("/api/v1/payment/diamond/record") { call ->
        val u = appUser(call, s)
        ok(s.diamondRecords.filter { it.userId == u.bizId }.sortedByDescending { it.createTime }
            .map { linkedMapOf("desc" to it.desc, "diamondNum" to it.diamondNum, "createTime" to it.createTime) })
    }

    val base = "/task-producer/walker/v1"

    // Making a template material with the user's trained avatar.
    r.post("$base/submit-image-task") { call ->
        val u = taskUser(call, s)
        val train = s.trainTasks[call.param("trainTaskId") ?: ""]?.takeIf { it.userId == u.bizId && !it.deleted }
            ?: return@post taskFail(400, "trainTaskId not found")
        advanceTrainTask(srv, train)
        if (train.finishedAt == 0L) return@post taskFail(400, "avatar still training")
        val thirdId = call.param("thirdId").orEmpty()
        val t = s.templates.values.firstOrNull { it.thirdId == thirdId && !it.deleted } ?: return@post taskFail(400, "template not found")
        if (!isUnlocked(s, t, u)) return@post taskFail(400, "template locked")
        val itemId = call.param("thirdMaterialItemId").orEmpty()
        val material = t.materials.firstOrNull { it.id == itemId } ?: t.materials.firstOrNull()
        val task = ImageTaskRec(
            s.nextId("IT"), u.bizId, train.id, thirdId, material?.id ?: itemId, call.param("materialCategoryName"),
            call.param("thirdMaterialItemUrl") ?: material?.url, System.currentTimeMillis(), s.imageTaskDurationMs
        )
        s.imageTasks[task.id] = task
        taskOk(linkedMapOf("imageTaskId" to task.id))
    }

    r.get("$base/image-task-result") { call ->
        val u = taskUser(call, s)
        val t = s.imageTasks[call.param("imageTaskId") ?: ""]?.takeIf { it.userId == u.bizId && !it.deleted }
            ?: return@get taskFail(400, "imageTaskId not found")
        taskOk(imageTaskJson(srv, t))
    }

    // The making tasks of one trained model ("model-<trainTaskId>").
    r.get("$base/image-result/list") { call ->
        val u = taskUser(call, s)
        val trainId = call.param("modelKey")?.removePrefix("model-")
        taskOk(s.imageTasks.values.filter { it.userId == u.bizId && !it.deleted && (trainId.isNullOrEmpty() || it.trainTaskId == trainId) }
            .sortedByDescending { it.createdAt }.map { imageTaskJson(srv, it) })
    }

    r.post("$base/image-task/del") { call ->
        val u = taskUser(call, s)
        val t = s.imageTasks[call.param("imageTaskId") ?: ""]?.takeIf { it.userId == u.bizId && !it.deleted }
            ?: return@post taskFail(400, "imageTaskId not found")
        t.deleted = true
        taskOk(true)
    }

    // Upscaling a made image: a new task whose result is made from that image.
    r.post("/task-producer/walker/tools/v1/image/upscaling") { call ->
        val u = taskUser(call, s)
        val source = s.imageTasks[call.param("imageTaskId") ?: ""]?.takeIf { it.userId == u.bizId }
        val url = call.param("url") ?: call.param("imageUrl") ?: source?.results?.firstOrNull()?.url
        if (url == null || fileOfUrl(srv, url) == null) return@post taskFail(400, "image not found")
        val task = ImageTaskRec(s.nextId("IT"), u.bizId, "", source?.thirdId ?: "", source?.materialItemId ?: "",
            source?.materialCategoryName, url, System.currentTimeMillis(), s.imageTaskDurationMs)
        s.imageTasks[task.id] = task
        taskOk(linkedMapOf("imageTaskId" to task.id, "upscalingImageTaskId" to task.id))
    }
}
