/*
 * Maps each upstream list to its first entry with status 200044 and emits that entry, or null.
 * Before emitting, it saves the entry in AppPreferences. If nothing matches or the list is null,
 * it saves a TrainPrepareBean of three nulls instead.
 */
package guide

import app.core.AppPreferences
import app.model.TrainPrepareBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestGuideFlow(
    private val source: Flow<List<TrainPrepareBean>?>
) : Flow<TrainPrepareBean?> {
    override suspend fun collect(collector: FlowCollector<TrainPrepareBean?>) {
        source.collect(object : FlowCollector<List<TrainPrepareBean>?> {
            override suspend fun emit(value: List<TrainPrepareBean>?) {
                val trainWith = value?.find {
                    it.status == 200044L
                }
                AppPreferences.currentTrainPrepareBean =
                    trainWith ?: TrainPrepareBean(null, null, null)
                collector.emit(trainWith)
            }
        })
    }
}
