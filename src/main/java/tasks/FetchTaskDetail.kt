/*
 * Fetches one task's images again and writes them into every list row with that imageTaskId.
 */
package tasks

import app.model2.ImageInfo
import kotlinx.coroutines.flow.update

/**
 * Reads one image task again (GET .../image-task-result) and puts its images into the matching
 * history row; failures leave the row without images.
 */
suspend fun fetchTaskDetail(viewModel: TaskDetailViewModel, imageTaskId: String) {
    // Any thrown error or null result ends here and leaves the state untouched.
    val result = runCatching { viewModel.repository.value.queryTaskStatus(imageTaskId) }.getOrNull() ?: return
    val images = result.data?.imageResults?.map { ImageInfo(id = it.id, url = it.url) } ?: return
    // An empty result also returns, so rows keep whatever imgUrls they already had.
    if (images.isEmpty()) return
    viewModel.mutableState.update { state ->
        state.copy(list = state.list.map { item ->
            if (item.imageTaskId == imageTaskId) item.copy(imgUrls = images) else item
        })
    }
}
