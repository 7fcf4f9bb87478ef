/*
 * Holds the notification page state in a MutableStateFlow and loads one page of items through the
 * repository, handing each response to StateEmitter, which writes the new state. When the list
 * flow completes, a second fetchAll request starts in viewModelScope; its values are discarded and
 * its errors are only logged in debug builds.
 */
package app.notification

import androidx.lifecycle.viewModelScope
import app.camera.repo.ItemRepository
import app.viewtree.asFlow
import app.log.AppLog
import app.ui3.BaseViewModel
import app.ui4.DebugFlags
import app.util.PermissionHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * 通知页 ViewModel
 */
class PageViewModel : BaseViewModel() {

    /** UI 状态 */
    val state = MutableStateFlow(NotificationUiState())
    val stateFlow = state.asStateFlow()

    val repository = ItemRepository()

    /**
     * Suspends until the list flow finishes. The page size is fixed at 20, and page is passed to
     * StateEmitter as its mode, so page 1 replaces the list and any other page appends to it.
     */
    suspend fun loadPage(page: Int) {
        repository.fetchItems(page, 20)
            .flowOn(Dispatchers.IO)
            .asFlow()
            // 列表请求结束后另起协程执行第二个请求，异常只记录日志
            .onCompletion {
                // Launched as a separate coroutine, so loadPage returns without waiting for
                // fetchAll.
                this@PageViewModel.viewModelScope.launch {
                    repository.fetchAll()
                        .flowOn(Dispatchers.IO)
                        .catch { e ->
                            if (DebugFlags.isDebug()) {
                                val d = e.stackTraceToString()
                                AppLog.error(e, LogFormatter.join(TagFormatter.open(AppLog, "REFACE_TAG", '['), "", d))
                            }
                        }
                        .collect()
                }
            }
            .collect(StateEmitter(this, page))
    }


}
