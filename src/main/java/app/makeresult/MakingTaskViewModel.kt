/*
 * Drives an image-making task from submission to result and publishes each step as a
 * MakeResultUiState through a StateFlow that observers read. makeImage submits a new task and
 * hands the returned id to showMakingTask, which can also be called directly with an existing id.
 * showMakingTask runs on an IO coroutine. It writes placeholder items with state 1000002, waits
 * five seconds, then queries every five seconds. The first known duration sets 1000004 and
 * leftTime, a non-empty result list sets 1000003 and stops, and any exception sets 1000005 and
 * stops. All writes go through update or compare-and-set retry loops.
 */
package app.makeresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.repo.GalleryRepository
import app.camera.repo.ThirdPartyRepository
import app.ext.describe
import app.log.AppLog
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.util.toPairList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MakingTaskViewModel : ViewModel() {

    /**
     * Simple class name used as the log tag; .e falls back to a fixed tag when this is null.
     */
    val tag: String? = MakingTaskViewModel::class.simpleName
    internal val taskApi = GalleryRepository()
    internal val taskCache = ThirdPartyRepository()

    /**
     * 数据流
     */
    internal val state: MutableStateFlow<MakeResultUiState> =  MutableStateFlow(MakeResultUiState())

    /**
     * Read-only view of state for observers; writes go only through the internal state.
     */
    val scope: StateFlow<MakeResultUiState> = state.asStateFlow()

    /**
     * 以当前线程名为前缀输出日志
     */
    private val String.e: Unit
        get() {
            // Reading the property runs this getter, so a string followed by .e, used as a
            // statement, logs that string. The tag is set right before each line.
            AppLog.tag(tag ?: "APP_TAG")
            AppLog.e("[${Thread.currentThread().name}] $this")
        }


    /**
     * Makes the same template again (regenerate): submits a new image task for [trainTaskId] and
     * then waits for it like the first one; a refused submit ends with 1000005.
     */
    fun makeImage(trainTaskId: String, thirdId: String, thirdMaterialItemId: String, name: String, coverUrl: String) {
        // Runs on viewModelScope, so the submit and its collection stop when the ViewModel is
        // cleared. catch handles only errors raised by the submit flow, not errors thrown inside
        // collect.
        viewModelScope.launch {
            taskApi.submitMaterial(trainTaskId, thirdId, thirdMaterialItemId, name, coverUrl)
                .catch { state.update { it.copy(state = 1000005) } }
                .collect { newTaskId ->
                    if (newTaskId.isNullOrEmpty()) {
                        state.update { it.copy(state = 1000005) }
                    } else {
                        // showMakingTask launches its own coroutine and returns at once, so
                        // collect is not held up by polling. Each emitted id starts a separate
                        // polling loop.
                        showMakingTask(newTaskId, thirdId, thirdMaterialItemId, name, coverUrl)
                    }
                }
        }
    }

    fun showMakingTask(
        imageTaskId: String,
        thirdId: String,
        thirdMaterialItemId: String,
        name: String,
        coverUrl: String
    ) {
        if (app.ui4.DebugFlags.isEnabled()) {
            "------------showMakingTask, imageTaskId: $imageTaskId, thirdId: $thirdId, thirdMaterialItemId: $thirdMaterialItemId, name: $name, coverUrl: $coverUrl".e

        }


        // The IO dispatcher keeps queryTaskStatus off the main thread; MutableStateFlow accepts
        // writes from any thread.
        viewModelScope.launch(Dispatchers.IO){
            if (app.ui4.DebugFlags.isEnabled()) {
                "showMakingTask loading".e
            }
            /**
             * 在这里显示等待界面
             */
            slient@while (true) {
                val last = state.value

                // 设置默认的loading状态到UI
                val defaultItems = listOf(
                        MakeResultItemUiState("1", ""),
                        MakeResultItemUiState("2", ""),
                        MakeResultItemUiState("3", ""),
                        MakeResultItemUiState("4", "")
                )
                // Compare-and-set retry: if another writer changed the state between the read and
                // the set, the copy is rebuilt from the newer value, so no concurrent update is
                // lost. leftTime is cleared; every other field is kept as it was.
                if (state.compareAndSet(
                                last, (last).copy(
                                name = name,
                                coverUrl = coverUrl,
                                thirdId = thirdId,
                                thirdMaterialItemId = thirdMaterialItemId,
                                list = defaultItems,
                                state = 1000002,
                                leftTime = 0L
                        ))) {
                    break@slient
                }
            }

            // 睡眠5秒
            delay(5000L)

            // 轮询检测任务
            poll@ while (true) {
                try {
                    // 查询任务（异步查询。更新列表）
                    val result = taskApi.queryTaskStatus(imageTaskId)
                    // Missing data becomes an exception, so the catch below treats it like a
                    // failed query and ends polling with 1000005.
                    val taskResult = result.data ?: throw Exception("showMakingTask result data is null")
                    val duration: Number? = taskResult.duration
                    // let runs its block immediately on this coroutine's thread; nothing is posted
                    // to mainHandler.
                    AppUtils.mainHandler.let {
                        if(duration!=null){
                            val diff = state.value.leftTime
                            // The loading step cleared leftTime to 0, so only the first poll that
                            // reports a positive duration sets 1000004. For example, with duration
                            // 30 the first poll sets leftTime to 30, and later polls skip this
                            // block while leftTime stays above 0.
                            if (diff <= 0L ){
                                coup@while(true){
                                    val last = state.value
                                    if (state.compareAndSet(
                                                    last, (last).copy(
                                                    state = 1000004,
                                                    leftTime = duration.toLong()
                                            ))) {
                                        break@coup
                                    }
                                }
                            }
                        }
                    }
                    // An empty list means the results are not ready yet; control falls through to
                    // the delay and the next query.
                    if (taskResult.imageResults.isEmpty()) {
                        // 当前任务正在执行中
                    } else {
                        // 当前任务成成功
                        if (app.ui4.DebugFlags.isEnabled()) {
                            "showMakingTask success: ${taskResult.describe()}".e
                        }
                        // Replaces the placeholders with the task's own id, category name and
                        // results, and overwrites any 1000004 set earlier in this same poll.
                        swap@while (true) {
                            val last = state.value
                            val updated = if (taskResult.imageResults.isEmpty()) {
                                // 更新结果
                                (last).copy(
                                        state = 1000002
                                )
                            } else {
                                (last).copy(
                                        imageTaskId = taskResult.imageTaskId,
                                        name  = taskResult.materialCategoryName?:"",
                                        list = taskResult.imageResults.toPairList(),
                                        state = 1000003,
                                        leftTime = taskResult.duration?.toLong() ?:0L
                                )
                            }

                            if (state.compareAndSet(
                                            last, updated)) {
                                break@swap
                            }
                        }
                        // Leaves the poll loop, and the coroutine ends once a result has been
                        // published.
                        break
                    }
                } catch (e: Exception) {
                    if (app.ui4.DebugFlags.isEnabled()) {
                        "showMakingTask error: ${e.message}".e
                    }

                    // Only state changes here; the list, names and leftTime stay as the last
                    // successful write left them.
                    swap@while (true) {
                        val last = state.value
                        val updated = (last).copy(
                                state = 1000005
                        )

                        if (state.compareAndSet(
                                        last, updated)) {
                            break@swap
                        }
                    }

                    // A single failed query ends polling; it is not retried.
                    break
                }

                // With the initial five-second wait, queries start about 5, 10 and 15 seconds
                // after launch, plus the time each query takes.
                delay(5000L)
            }

        }
    }

}
