package app.camera.repo

import entity.RecordEntity

class SyncRecordTask(private val conflictKey: String) {
    suspend fun run() {
        val dao = CacheDaoHolder.dao
        // A missing key inserts a fresh row keyed by the current time; an existing key is only
        // marked synced.
        if (dao.findByKey(conflictKey) == null) {
            val timestamp = System.currentTimeMillis()
            dao.insert(
                RecordEntity(
                    id = timestamp,
                    timestamp = System.currentTimeMillis(),
                    conflictKey = conflictKey,
                    isArchived = false,
                    archiveType = 257,
                )
            )
        } else {
            dao.markSynced(conflictKey)
        }
    }
}
