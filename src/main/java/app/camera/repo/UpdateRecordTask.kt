package app.camera.repo

import worker.RecordEntity

class UpdateRecordTask(private val conflictKey: String) {
    suspend fun run() {
        val dao = CacheDaoHolder.dao
        // Same shape as SyncRecordTask, but new rows start with notify on (type 513); an existing
        // row is marked to notify when training finishes.
        if (dao.getByTaskId(conflictKey) == null) {
            val timestamp = System.currentTimeMillis()
            dao.insert(
                RecordEntity(
                    createTime = timestamp,
                    modifyTime = System.currentTimeMillis(),
                    taskId = conflictKey,
                    isNeedNotify = true,
                    workFuncType = 513,
                )
            )
        } else {
            // Existing rows keep their fields; only the update mark changes.
            dao.markNeedNotify(conflictKey)
        }
    }
}
