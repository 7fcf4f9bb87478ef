package app.camera.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class DataFetcher(
    private val repository: ServerCheckRepository,
    private val key: String,
) {
    /**
     * Emits the lookup result as returned, without any check.
     */
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val data = repository.recordDao.findByKey(key)
        collector.emit(data)
    }
}

/** The collected rows stored under [key] (a train task id), as they are now. */
private suspend fun app.task.db.LogDao.findByKey(key: String) =
    observeByTrainTaskId(key).first()
