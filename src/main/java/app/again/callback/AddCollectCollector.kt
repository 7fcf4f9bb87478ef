/*
 * Turns each result of a flow that yields a Long id into a change of MakeAgainViewModel state.
 * Loading and Error only pass a status code to updateStatus, while Success writes the image
 * address, the returned id and status 900006 into uiState in one update.
 */
package app.again.callback

import app.log.AppLog
import app.network.Result2
import app.ui4.DebugFlags
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 添加收藏的回调 FlowCollector 实现
 *
 * @param viewModel 用于获取 tag 并更新状态
 * @param imgUrl 收藏成功后写入状态的图片地址
 */
class AddCollectCollector(
    private val viewModel: MakeAgainViewModel,
    private val imgUrl: String
) : FlowCollector<Result2<Long>> {
    override suspend fun emit(result: Result2<Long>) {
        when (result) {
            is Result2.Loading -> {
                // Logging runs only when DebugFlags is enabled, and the prefix falls back to
                // REFACE_TAG when the view model has no tag.
                if (DebugFlags.isEnabled())  AppLog.log("[${viewModel.tag ?: "REFACE_TAG"}] addCollect onLoading")
                viewModel.updateStatus(300001)
            }

            is Result2.Success -> {
                if (DebugFlags.isEnabled())  AppLog.log("[${viewModel.tag ?: "REFACE_TAG"}] addCollect onSuccess data: ${result.data}")
                // update on the state flow swaps in the copy as one step, so the other fields keep
                // their current values.
                viewModel.uiState.update {
                    it.copy(
                        imgUrl = imgUrl,
                        collectId = result.data,
                        state = 900006
                    )
                }
            }

            is Result2.Error -> {
                val exception = result.exception
                // A null exception is logged with an empty message rather than failing.
                if (DebugFlags.isEnabled()) AppLog.error(
                    exception,
                    "[REFACE_TAG] ${exception?.localizedMessage ?: ""}"
                )
                if (DebugFlags.isEnabled())  AppLog.log("[${viewModel.tag ?: "REFACE_TAG"}] addCollect onError exception: ${result.exception?.message}")
                viewModel.updateStatus(300004)
            }

        }
    }

}
