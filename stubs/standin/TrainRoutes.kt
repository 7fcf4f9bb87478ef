// Stand-in for the task producer's digital-avatar training (app/api TaskProducerApi,
// TrainPrepareApi, CommonService under /task-producer/walker/v1/...): photo sets for training
// (train-prepare, its list and deletions), training tasks (submit, list, one result, make
// default, delete). A task runs for StandInState.trainDurationMs from submission (status 200000
// with progress), then is finished (200002) with head portraits the Renderer makes from the
// set's photos. Prepared sets waiting for submission have status 200044.
package standin

const val STATUS_TRAINING = 200000L
const val STATUS_FINISHED = 200002L
const val STATUS_PREPARED = 200044L
const val STATUS_PREPARE_SUBMITTED = 200001L

/** Upload result status of one photo: 1 stored, 2 not an image. */
private const val UPLOAD_OK = 1
private const val UPLOAD_NOT_IMAGE = 2

private fun prepareJson(p: PrepareRec, s: StandInState, status: Long): Map<String, Any?> = linkedMapOf(
    "prepareTrainTaskId" to p.id,
    "status" to status,
    "uploadResultList" to p.photos.map {
        linkedMapOf("id" to it.id, "originalFileName" to it.fileName, "status" to it.status, "uploadResult" to it.url, "fileTag" to it.fileTag)
    }
)

private fun prepareStatus(p: PrepareRec, s: StandInState): Long =
    if (s.trainTasks.values.any { it.prepareId == p.id && !it.deleted }) STATUS_PREPARE_SUBMITTED else STATUS_PREPARED

/** Brings a task up to date: once its time has run, the head portraits are made and it is finished. */
fun advanceTrainTask(srv: StandInServer, t: TrainTaskRec, now: Long = System.currentTimeMillis()) {
    val s = srv.state
    if (t.finishedAt != 0L || now < t.createdAt + t.durationMs) return
    val photos = (t.prepareId?.let { s.prepares[it]?.photos } ?: emptyList<PhotoRec>()).filter { it.status == UPLOAD_OK }
    for (i in 0 until 4) {
        val photo = photos.getOrNull(i % maxOf(1, photos.size)) ?: break
        val input = fileOfUrl(srv, photo.url)?.bytes ?: continue
        val (bytes, type) = Renderer.render(input, i)
        val url = storeFile(srv, t.userId, "head-${t.id}-$i.png", type, bytes)
        t.heads.add(HeadRec(s.nextId("H"), url, if (i == 0) "USER_DEFAULT" else "USER_GENERAL"))
    }
    t.finishedAt = t.createdAt + t.durationMs
    // A user's first finished avatar becomes the default one.
    if (s.trainTasks.values.none { it.userId == t.userId && it !== t && !it.deleted && it.selectionItemType == "USER_DEFAULT" }) {
        t.selectionItemType = "USER_DEFAULT"
    }
}

fun trainResultJson(srv: StandInServer, t: TrainTaskRec): Map<String, Any?> {
    advanceTrainTask(srv, t)
    val now = System.currentTimeMillis()
    val done = t.finishedAt != 0L
    val elapsed = (now - t.createdAt).coerceAtLeast(0)
    return linkedMapOf(
        // Remaining seconds, rounded up: a task still training never reads 0.
        "duration" to if (done) 0L else ((t.durationMs - elapsed + 999) / 1000).coerceAtLeast(1),
        "modelKey" to "model-" + t.id,
        "progress" to if (done) 100L else (elapsed * 100 / maxOf(1, t.durationMs)).coerceAtMost(99),
        // Place in the queue: one more than the tasks of any user made earlier and still training.
        "rank" to if (done) 0L else srv.state.trainTasks.values.count { !it.deleted && it.finishedAt == 0L && now < it.createdAt + it.durationMs && it.createdAt < t.createdAt } + 1L,
        "status" to if (done) STATUS_FINISHED else STATUS_TRAINING,
        "trainTaskId" to t.id,
        "createTimestamp" to t.createdAt,
        "finishedTimestamp" to if (done) t.finishedAt else null,
        "selectionItemType" to t.selectionItemType,
        "headPortraitList" to t.heads.map { linkedMapOf("id" to it.id, "url" to it.url, "selectionItemType" to it.selectionItemType) }
    )
}

private fun ownTask(s: StandInState, u: UserRec, id: String?): TrainTaskRec? =
    s.trainTasks[id ?: ""]?.takeIf { it.userId == u.bizId && !it.deleted }

private fun ownPrepare(s: StandInState, u: UserRec, id: String?): PrepareRec? =
    s.prepares[id ?: ""]?.takeIf { it.userId == u.bizId && !it.deleted }

fun trainRoutes(r: Router, srv: StandInServer) {
    val s = srv.state
    val base = "/task-producer/walker/v1"

    // Photos for training (multipart "files"); a new set unless prepareTrainTaskId names one.
    r.post("$base/train-prepare") { call ->
        val u = taskUser(call, s)
        val fileTag = call.query["fileTag"] ?: "MULTI_UPLOAD"
        val existing = call.query["prepareTrainTaskId"]
        val p = if (existing.isNullOrEmpty()) {
            PrepareRec(s.nextId("P"), u.bizId, "WALKER_DIGITAL_AVATAR", System.currentTimeMillis()).also { s.prepares[it.id] = it }
        } else ownPrepare(s, u, existing) ?: return@post taskFail(400, "prepareTrainTaskId not found")
        val list = p.photos
        for (part in call.parts.filter { it.fileName != null }) {
            val image = Renderer.isImage(part.bytes)
            val url = storeFile(srv, u.bizId, part.fileName!!, part.contentType?.takeIf { it.startsWith("image/") } ?: "image/jpeg", part.bytes)
            list.add(PhotoRec(s.nextId("I"), part.fileName, url, if (image) UPLOAD_OK else UPLOAD_NOT_IMAGE, fileTag))
        }
        taskOk(prepareJson(p, s, prepareStatus(p, s)))
    }

    r.get("$base/train-prepare/list") { call ->
        val u = taskUser(call, s)
        val type = call.query["uploadTaskType"]
        taskOk(s.prepares.values.filter { it.userId == u.bizId && !it.deleted && (type == null || it.uploadTaskType == type) }
            .sortedByDescending { it.createdAt }.map { prepareJson(it, s, prepareStatus(it, s)) })
    }

    r.post("$base/train-prepare/del/task") { call ->
        val p = ownPrepare(s, taskUser(call, s), call.param("prepareTrainTaskId")) ?: return@post taskFail(400, "prepareTrainTaskId not found")
        p.deleted = true
        taskOk(true)
    }

    r.post("$base/train-prepare/del/task-item") { call ->
        val p = ownPrepare(s, taskUser(call, s), call.param("prepareTrainTaskId")) ?: return@post taskFail(400, "prepareTrainTaskId not found")
        val itemId = call.param("taskItemId")
        val removed = p.photos.removeIf { it.id == itemId }
        if (!removed) return@post taskFail(400, "taskItemId not found")
        taskOk(true)
    }

    r.post("$base/submit-train-task") { call ->
        val u = taskUser(call, s)
        val p = ownPrepare(s, u, call.param("prepareTrainTaskId")) ?: return@post taskFail(400, "prepareTrainTaskId not found")
        if (p.photos.none { it.status == UPLOAD_OK }) return@post taskFail(400, "no usable photo")
        if (s.trainTasks.values.any { it.prepareId == p.id && !it.deleted }) return@post taskFail(400, "already submitted")
        val t = TrainTaskRec(s.nextId("T"), u.bizId, p.id, System.currentTimeMillis(), s.trainDurationMs)
        s.trainTasks[t.id] = t
        taskOk(linkedMapOf("trainTaskId" to t.id))
    }

    r.get("$base/train-result/list") { call ->
        val u = taskUser(call, s)
        taskOk(s.trainTasks.values.filter { it.userId == u.bizId && !it.deleted }.sortedByDescending { it.createdAt }.map { trainResultJson(srv, it) })
    }

    r.get("$base/train-task-result") { call ->
        val t = ownTask(s, taskUser(call, s), call.param("trainTaskId")) ?: return@get taskFail(400, "trainTaskId not found")
        taskOk(trainResultJson(srv, t))
    }

    r.post("$base/train-task/make-default") { call ->
        val u = taskUser(call, s)
        val t = ownTask(s, u, call.param("trainTaskId")) ?: return@post taskFail(400, "trainTaskId not found")
        advanceTrainTask(srv, t)
        if (t.finishedAt == 0L) return@post taskOk(linkedMapOf("updateResult" to false))
        s.trainTasks.values.filter { it.userId == u.bizId }.forEach { it.selectionItemType = "USER_GENERAL" }
        t.selectionItemType = "USER_DEFAULT"
        taskOk(linkedMapOf("updateResult" to true))
    }

    // One head portrait of a task becomes its default.
    r.post("$base/train-task/head-portrait/make-default") { call ->
        val u = taskUser(call, s)
        val t = ownTask(s, u, call.param("trainTaskId")) ?: return@post taskFail(400, "trainTaskId not found")
        val headId = call.param("headPortraitId") ?: call.param("id")
        val head = t.heads.firstOrNull { it.id == headId || it.url == call.param("url") } ?: return@post taskFail(400, "head portrait not found")
        t.heads.forEach { it.selectionItemType = "USER_GENERAL" }
        head.selectionItemType = "USER_DEFAULT"
        taskOk(linkedMapOf("updateResult" to true))
    }

    // Logout on the task producer's side: the install goes back to a guest account.
    r.post("/task-producer/walker/user/v1/logout") { call ->
        appDevice(call, s).userId = 0
        taskOk(linkedMapOf("result" to true))
    }

    r.post("$base/train-task/del") { call ->
        val t = ownTask(s, taskUser(call, s), call.param("trainTaskId")) ?: return@post taskOk(linkedMapOf("removeResult" to false))
        t.deleted = true
        taskOk(linkedMapOf("removeResult" to true))
    }
}
