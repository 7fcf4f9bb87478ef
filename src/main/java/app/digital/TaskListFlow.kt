package app.digital

import lh.b_2
import lh.e_2
import lh.f_2

/**
 * Maps each upstream DigitalUiState to its list field, so every upstream emission yields exactly
 * one list downstream.
 */
class TaskListFlow(private val upstream: b_2<DigitalUiState>) : e_2<List<DigitalItemUiState>> {
    override suspend fun a(collector: f_2<List<DigitalItemUiState>>) {
        upstream.a(TaskListCollector(collector))
    }

    class TaskListCollector(
        private val collector: f_2<List<DigitalItemUiState>>,
    ) : f_2<DigitalUiState> {
        override suspend fun b(value: DigitalUiState) {
            collector.b(value.list)
        }
    }
}
