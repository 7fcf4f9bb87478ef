/*
 * Turns a flow of prepare-task lists into list-item UI states. Each non-null upstream list first
 * replaces the view model's prepareBeans cache, then only entries with the matching status become
 * unfinished items. A null value skips the cache and passes null through. Nothing runs until
 * collect wraps the downstream collector in a FilteredTaskCollector.
 */
package app.digital

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import com.mkxzg.portrait.gallery.R
import app.model.TrainPrepareBean
import app.ui4.AppUtils

class FilteredTaskFlow(
    private val upstream: Flow<List<TrainPrepareBean>?>,
    private val viewModel: TaskViewModel,
) : Flow<List<DigitalItemUiState>?> {
    override suspend fun collect(collector: FlowCollector<List<DigitalItemUiState>?>) {
        upstream.collect(FilteredTaskCollector(collector, viewModel))
    }

    class FilteredTaskCollector(
        private val collector: FlowCollector<List<DigitalItemUiState>?>,
        private val viewModel: TaskViewModel,
    ) : FlowCollector<List<TrainPrepareBean>?> {
        override suspend fun emit(value: List<TrainPrepareBean>?) {
            if (value != null) {
                // Clearing and then adding keeps the cache equal to the latest list, unfiltered
                // entries included.
                viewModel.prepareBeans.clear()
                viewModel.prepareBeans.addAll(value)
            }

            val result: List<DigitalItemUiState>? = if (value == null) null else {
                // tasks with status 200044 are shown as unfinished entries
                val selectedTasks = value.filter { it.status == 200044L }
                selectedTasks.map { trainPrepareBean ->
                    val key = trainPrepareBean.status ?: 0L
                    val defaultTitle = trainPrepareBean.prepareTrainTaskId.orEmpty()
                    val title = AppUtils.getString2(R.string.digital_make_un_complete)
                    DigitalItemUiState(
                        imgUrl = "",
                        taskStatus = key,
                        isSelect = false,
                        isTrainPrepare = true,
                        taskId = defaultTitle,
                        taskTipText = title
                    )
                }
            }
            collector.emit(result)
        }
    }
}
