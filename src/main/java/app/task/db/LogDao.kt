/*
 * Collected result rows: insert hands back the generated id that deleteById takes, and
 * observeByTrainTaskId is a Flow, so screens see inserts and deletes without asking again.
 */
package app.task.db

import entity.LogEntity
import kotlinx.coroutines.flow.Flow

/** Data access for the collection table (collected result images, entity.LogEntity); AppDatabase.reportEventDao. */
interface LogDao {
    /** Inserts the row and returns its new id. */
    suspend fun insert(entity: LogEntity): Long

    /** The collected rows of one trained avatar, newest first, re-emitted on every change. */
    fun observeByTrainTaskId(trainTaskId: String?): Flow<List<LogEntity>>

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()
}
