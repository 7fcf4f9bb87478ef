/*
 * Suspend-only access to the pending report queue: rows are added, overwritten by id or removed,
 * and loadAll returns the whole queue as an array.
 */
package app.task.db

import entity.ReportEventEntity

/**
 * Data access for report_event, the queue of events waiting to be reported
 * (AppDatabase.sourceDao; ReportEventDao implements it).
 */
interface LocalStore {
    suspend fun insert(vararg records: ReportEventEntity)

    /** Writes the records over the stored rows with the same id. */
    suspend fun replace(vararg records: ReportEventEntity)

    suspend fun delete(vararg records: ReportEventEntity)

    suspend fun loadAll(): Array<ReportEventEntity>
}
