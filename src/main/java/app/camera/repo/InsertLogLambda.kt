/*
 * Flow body that builds a log entity from the constructor's values plus the current time, inserts
 * it through the repository's DAO and emits the id the insert returns.
 */
package app.camera.repo

import entity.LogEntity
import kotlinx.coroutines.flow.FlowCollector

class InsertLogLambda(
    private val repository: ServerCheckRepository,
    private val topic: String,
    private val reason: String,
    private val traceId: String,
    private val logType: String,
    private val imageDelivery: String,
    private val sensorData: String,
    private val systemInfo: String,
    private val traceList: List<String>,
) {
    suspend operator fun FlowCollector<Long>.invoke() {
        // The timestamp is read when the flow is collected, not when this object is built, so a
        // delayed collection records the later time.
        val logEntity = LogEntity(
            0L,
            topic,
            reason,
            traceId,
            logType,
            imageDelivery,
            sensorData,
            systemInfo,
            traceList,
            System.currentTimeMillis()
        )
        val id = repository.recordDao.insert(logEntity)
        emit(id)
    }
}
