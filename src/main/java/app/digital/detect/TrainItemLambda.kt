/*
 * Invoked with a task id and an item id, it deletes one training picture on the server, running in
 * the train view model's viewModelScope. On success it rebuilds uiState: it drops the item, pads
 * the success list again, works out the detect state, removes the item from the bean's upload
 * results, and recalculates the pictures still needed and the estimated score. If the request
 * fails, the error is printed and the state is left as it was.
 */
package app.digital.detect

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 删除训练用户图片
 */
class TrainItemLambda(private val fragment: DigitalFaceFragment) : (String, String) -> Unit {
    override fun invoke(
        taskId: String, itemId: String
    ) {
        // 请求后台删除指定训练图片
        val trainViewModel = fragment.trainViewModel
        trainViewModel.viewModelScope.launch {
            trainViewModel.taskRepo.deleteTrainPic(
                taskItemId = itemId,
                prepareTrainTaskId = taskId
            ).catch { e ->
                e.printStackTrace()
                // On error it emits false, so collect runs once and skips the update.
                emit(false)
            }.collect { success ->
                if (success) {
                    // 移除已删除的图片，并重新计算检测状态
                    trainViewModel.uiState.update { state ->
                        val successList = state.detectSuccessList
                            .filter { it.id != itemId && it.id.isNotEmpty() }
                            .toMutableList()
                        // The count is taken before padding, and the filter above also drops
                        // entries with an empty id, so only real pictures are counted. For
                        // example, 9 entries holding 6 real pictures, minus the deleted one, gives
                        // 5.
                        val successSize = successList.size
                        // Padding applies only below maxItems. Up to 8 slots get "add" items,
                        // the rest plain placeholders. With 5 pictures and maxItems 30, that is
                        // 3 add items and 22 placeholders. repeat with a negative count does
                        // nothing, so above 8 only placeholders are added.
                        if (successList.size < trainViewModel.maxItems) {
                            repeat(8 - successList.size) {
                                successList.add(DetectSuccessUiState(isAddPic = true))
                            }
                            repeat(trainViewModel.maxItems - successList.size) {
                                successList.add(DetectSuccessUiState())
                            }
                        }
                        // Items with an empty image are placeholders and are not counted.
                        val failSize = state.detectFailList.count { it.image.isNotEmpty() }
                        // No real pictures on either list gives Idle. 1 to 7 successful pictures
                        // gives Completed, and 8 or more gives Failed. For example, 5 successes
                        // gives Completed.
                        val detectState = if (successSize == 0 && failSize == 0) {
                            DetectState.Idle
                        } else if (successSize < 8) {
                            DetectState.Completed
                        } else {
                            DetectState.Failed
                        }
                        // A null bean stays null, and a null uploadResultList stays null.
                        // Otherwise the deleted id is filtered out of a copy.
                        val trainPrepareBean = state.trainPrepareBean?.let { bean ->
                            bean.copy(uploadResultList = bean.uploadResultList?.filter { it.id != itemId })
                        }
                        // Only the listed fields change. With 5 pictures, needUploadPicSize is 3
                        // and the score comes from estimateScore(5).
                        state.copy(
                            detectState = detectState,
                            detectSuccessList = successList,
                            trainPrepareBean = trainPrepareBean,
                            needUploadPicSize = 8 - successSize,
                            picSizeCompliancePercent =
                                trainViewModel.estimateScore(successSize)
                        )
                    }
                }
            }
        }
    }

}
