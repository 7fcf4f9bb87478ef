package app.camera.repo

import entity.RecordEntity

class UpdateRecordTask(private val conflictKey: String) {
    suspend fun run() {
        val dao = CacheDaoHolder.dao
        // Same shape as SyncRecordTask, but new rows start archived with type 513.
        if (dao.findByKey(conflictKey) == null) {
            val timestamp = System.currentTimeMillis()
            dao.insert(
                RecordEntity(
                    id = timestamp,
                    timestamp = System.currentTimeMillis(),
                    conflictKey = conflictKey,
                    isArchived = true,
                    archiveType = 513,
                )
            )
        } else {
            // Existing rows keep their fields; only the update mark changes.
            dao.markUpdated(conflictKey)
        }
    }
}
