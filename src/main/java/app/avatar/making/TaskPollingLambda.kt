/*
 * Polls the training result of one task from the server in an endless loop and writes what it
 * finds into the view model's UI state. On status 200002 it stores the result, may save it as the
 * default and bump the free-trial count, then stops. On 200000 it publishes progress, rank and
 * duration, then waits before asking again. A missing status or a thrown exception waits 20
 * seconds and retries. Any other status deletes the cached row for the task, sets state 300004
 * with an error message, and stops.
 */
package app.avatar.making

import app.camera.repo.CacheDaoHolder
import app.context.FreeTrialCountHelper
import app.core.AppPreferences
import app.model.TrainResultBean
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class TaskPollingLambda(
    private val viewModel: DigitalAvatarMakingViewModel,
    private val taskId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        var result: TrainResultBean? = null
        while (true) {
            try {
                val resp = viewModel.repository.api.getTrainTaskResult(taskId)
                result = resp.data

                when (result?.status) {
                    200002L -> {
                        val status = result

                        if (status?.selectionItemType == "USER_DEFAULT") {
                            AppPreferences.setDefaultTrainResultBean(status)
                        }
                        // 更新免费次数
                        if (FreeTrialCountHelper.freeTrialCount != Int.MAX_VALUE) {
                            // A count equal to Int.MAX_VALUE is left as it is, so this +1 only
                            // runs below that value and cannot overflow.
                            FreeTrialCountHelper.freeTrialCount = FreeTrialCountHelper.freeTrialCount + 1
                        }
                        viewModel._uiState.update {
                            it.copy(
                                taskId = taskId,
                                state = 300002,
                                duration = 0,
                                trainResultBean = status
                            )
                        }
                        // Returning here ends the polling coroutine, so no further requests are
                        // made for this task.
                        return // 直接退出，不需要延时
                    }

                    200000L -> {
                        val status = result
                        val duration = status?.duration ?: 0L
                        val progress = status?.progress ?: 0L
                        val rank = status?.rank ?: 0L

                        viewModel._uiState.update {
                            it.copy(
                                taskId = taskId,
                                state = 300001,
                                progress = progress,
                                rank = rank,
                                duration = duration,
                                trainResultBean = status
                            )
                        }

                        // 等待时长取 duration 与 20 秒中的较小值，非正数时为 20 秒
                        val delaySec = duration.coerceAtMost(20L).takeIf { it > 0 } ?: 20L
                        // For example, a duration of 5 waits 5 s, 90 waits 20 s, and 0 or a
                        // negative value waits 20 s.
                        delay(delaySec * 1000L)
                        continue
                    }

                    // 状态为空时等待后重试
                    null -> {
                        delay(20_000)
                        continue
                    }

                    else -> {
                        // The local cache row for the task is removed before the error state is
                        // published.
                        CacheDaoHolder.dao.deleteByTaskId(taskId)
                        // Unlike the other branches, this copy keeps the previous taskId,
                        // progress, rank and trainResultBean.
                        viewModel._uiState.update {
                            it.copy(
                                state = 300004,
                                errorMsg = AppUtils.getString2(R.string.making_failed))
                        }
                        return // 直接退出，不需要延时
                    }
                }
            } catch (err: Exception) {
                err.printStackTrace()
                // 异常时延时 20 秒后重试
                delay(20_000)
                continue
            }
        }
    }
}
