package app.digital

import com.mkxzg.portrait.gallery.R
import lh.e_2
import lh.f_2
import app.model.TrainPrepareBean
import app.ui4.AppUtils

class FilteredTaskFlow(
    private val upstream: e_2<List<TrainPrepareBean>?>,
    private val viewModel: TaskViewModel,
) : e_2<List<DigitalItemUiState>?> {
    override suspend fun a(collector: f_2<List<DigitalItemUiState>?>) {
        upstream.a(FilteredTaskCollector(collector, viewModel))
    }

    class FilteredTaskCollector(
        private val collector: f_2<List<DigitalItemUiState>?>,
        private val viewModel: TaskViewModel,
    ) : f_2<List<TrainPrepareBean>?> {
        override suspend fun b(value: List<TrainPrepareBean>?) {
            // A null upstream value leaves the previous selection untouched instead of clearing
            // it.
            if (value != null) {
                viewModel.selectedTasks.clear()
                viewModel.selectedTasks.addAll(value)
            }

            // Null passes through as null, while an empty list yields an empty list.
            val result: List<DigitalItemUiState>? = if (value == null) null else {
                // tasks with status 200044 are shown as unfinished entries
                val selectedTasks = value.filter { it.status == 200044L }
                selectedTasks.map { trainPrepareBean ->
                    val key = trainPrepareBean.status ?: 0L
                    // A missing prepare task id becomes an empty task id rather than null.
                    val defaultTitle = trainPrepareBean.prepareTrainTaskId.orEmpty()
                    val title = AppUtils.getString2(R.string.digital_make_un_complete)
                    DigitalItemUiState(
                        id = "",
                        coverUrl = "",
                        status = key,
                        isDefault = false,
                        isTrainPrepare = true,
                        taskId = defaultTitle,
                        title = title
                    )
                }
            }
            collector.b(result)
        }
    }
}
