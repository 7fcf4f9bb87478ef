package app.camera.repo

import kotlinx.coroutines.flow.FlowCollector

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
