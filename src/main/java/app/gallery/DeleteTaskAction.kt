package app.gallery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tasks.ImageTaskRemover

class DeleteTaskAction(
    private val fragment: HistoryFragment,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        // Deletes the image task in the view model's scope (see ImageTaskRemover).
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            ImageTaskRemover(viewModel, taskId).remove()
        }
    }
}
