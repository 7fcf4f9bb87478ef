package app.camera.repo

import worker.RecordEntity

class SyncRecordTask(private val conflictKey: String) {
    suspend fun run() {
        val dao = CacheDaoHolder.dao
        // The key is the training task id of a worker row. A missing row is inserted (no notify, no
        // background tip); an existing row only stops asking for the background tip dialog.
        if (dao.getByTaskId(conflictKey) == null) {
            val timestamp = System.currentTimeMillis()
            dao.insert(
                RecordEntity(
                    createTime = timestamp,
                    modifyTime = System.currentTimeMillis(),
                    taskId = conflictKey,
                    isNeedNotify = false,
                    workFuncType = 257,
                )
            )
        } else {
            dao.clearNeedShowBgTipDialog(conflictKey)
        }
    }
}
