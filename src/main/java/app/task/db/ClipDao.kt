/*
 * Room-style contract for training-task rows keyed by task id; insert runs on the calling thread,
 * the rest are suspend calls, and getByTaskId gives null when no row matches.
 */
package app.task.db

import worker.RecordEntity

/** Data access for the worker table (one row per avatar training task); WorkerDao implements it. */
interface ClipDao {
    fun insert(record: RecordEntity)

    suspend fun deleteAll()

    /** Sets isNeedNotify to 1 for the task. */
    suspend fun markNeedNotify(taskId: String?)

    /** Sets isNeedShowBgTipDialog to 0 for the task. */
    suspend fun clearNeedShowBgTipDialog(taskId: String?)

    suspend fun getByTaskId(taskId: String?): RecordEntity?

    suspend fun deleteByTaskId(taskId: String?)
}
