/*
 * Keeps a paged community feed in a StateFlow and changes it as repository flows emit results.
 * Page loads go through fetch, which collects a converted Result2 flow and turns Loading, Success
 * and Error into a status code, either replacing the feed or appending to it. Delete, refresh and
 * use-count calls edit the same feed by matching ids. Every write uses MutableStateFlow.update, so
 * each change is a copy of the state it read. The stored page only moves forward when a non-empty
 * page arrives, so after a failed or empty load the next call asks for the same number again.
 */
package community

import app.log.AppLog
import androidx.lifecycle.viewModelScope
import app.viewtree.FlowConverter
import app.network.Result2
import app.network.Result2.Error
import app.network.Result2.Loading
import app.network.Result2.Success
import app.model3.CommunityResponse
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.camera.repo.TaskPagerRepository
import app.camera.repo.ThirdPartyRepository
import app.ui3.BaseViewModel
import app.ui4.DebugFlags
import app.util.PermissionHelper
import kotlinx.coroutines.flow.catch

class PagesViewModel(
    val pageLimit: Int
) : BaseViewModel() {

    val _uiState = MutableStateFlow(CommunityUiState())
    val uiState: StateFlow<CommunityUiState> = _uiState.asStateFlow()

    val repository = TaskPagerRepository()
    val pending = ThirdPartyRepository()

    fun loadFirstPage() {
        viewModelScope.launch {
            fetch(page = 1)
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            val _state = _uiState.value
            // The page is read when the coroutine runs. A value of 0 or less starts again at 1,
            // and a stored page of 3 asks for 4. Two quick calls made before any response both
            // request the same page.
            var nextPage = _state.page
            if (nextPage <= 0) {
                nextPage = 1
            } else {
                nextPage += 1
            }
            fetch(nextPage)
        }
    }

    private suspend fun fetch(page: Int) {
        // A pageLimit of 0 or less sends null and leaves the page size to the repository. A
        // pageLimit of 20 sends 20.
        var limit: Int? = null
        if (pageLimit > 0) {
            limit = pageLimit
        }

        val request = repository.fetchPage(page, limit)

        val flow = request
        val collector = object : FlowCollector<Result2<List<CommunityResponse>>> {
            override suspend fun emit(value: Result2<List<CommunityResponse>>) {
                // The first page and later pages get different loading codes, so the UI can tell a
                // full load from paging.
                if (value is Loading) {
                    if (page == 1) {
                        setStatus(300001) // loading
                    } else {
                        setStatus(300005) // paging
                    }
                }

                if (value is Success) {
                    val t = value.data

                    // A null or empty page keeps the existing feed and page number and changes
                    // only the status, with separate codes for the first page and for later pages.
                    _uiState.update { _state ->
                        if (t.isNullOrEmpty()) {
                            // Nothing received: only the status changes
                            return@update _state.copy(state = if (page == 1) 300003 else 300008)
                        } else {
                            val newItems = mutableListOf<CommunityItemUiState>()
                            // Page 1 replaces the feed, and later pages are added after the
                            // current items. For example, 10 items plus a page of 10 gives 20.
                            // Duplicates are not filtered out.
                            if (page > 1) {
                                newItems.addAll(_state.feed)
                            }
                            newItems.addAll(t.toCommunityItems())
                            val items: List<CommunityItemUiState> = newItems

                            val newPage = page
                            // The status here is not a fixed code. It is computed from the page
                            // number and the received list.
                            val status = PermissionHelper.getErrorCode(newPage, t)

                            return@update _state.copy(feed = items, page = newPage, state = status)
                        }
                    }
                }

                if (value is Error) {
                    val e = value.exception
                    // Errors are logged only when debug is enabled, and a null exception logs an
                    // empty message. The status is set either way.
                    if (DebugFlags.isDebugEnabled()) {
                        val msg = e?.localizedMessage ?: ""
                        AppLog.error(e, LogFormatter.join(TagFormatter.prefix(AppLog, "APP_TAG", '['), "", msg))
                    }
                    if (page == 1) {
                        setStatus(300004) // error
                    } else {
                        setStatus(300008) // error
                    }
                }
            }
        }

        // collect suspends until the converted flow completes, so the launched coroutine stays
        // active for the whole request.
        FlowConverter.convert(flow).collect(collector)
    }

    fun setStatus(status: Int) {
        _uiState.update { it.copy(state = status) }
    }

    fun removeItem(communityId: String) {
        viewModelScope.launch {
            // communityId must be numeric text, because toLong throws on anything else and no
            // request is made.
            val req = repository.removeItemRequest(communityId.toLong())

            val flow = req
            val collector = object : FlowCollector<Result2<Unit>> {
                override suspend fun emit(value: Result2<Unit>) {
                    if (value is Success) {
                        // Only a Success with non-null data removes anything. Every item with a
                        // matching id is dropped, and the rest keep their order.
                        if (value.data != null) {
                            _uiState.update { current ->
                                val newItems = mutableListOf<CommunityItemUiState>()
                                for (item in current.feed) {
                                    if (item.communityId != communityId) {
                                        newItems.add(item)
                                    }
                                }
                                current.copy(feed = newItems, state = 9000004)
                            }
                        }
                    }
                    if (value is Error) {
                        val e = value.exception
                        if (DebugFlags.isDebugEnabled()) {
                            val msg = e?.localizedMessage ?: ""
                            AppLog.error(
                                e,
                                LogFormatter.join(
                                    TagFormatter.prefix(AppLog, "APP_TAG", '['),
                                    "",
                                    msg
                                )
                            )
                        }
                        setStatus(9000005)
                    }
                }
            }

            FlowConverter.convert(flow).collect(collector)
        }
    }

    fun updateItem(communityId: Long) {
        viewModelScope.launch {
            val req = repository.updateItemRequest(communityId)

            val flow = req
            val collector = object : FlowCollector<Result2<CommunityResponse>> {
                override suspend fun emit(value: Result2<CommunityResponse>) {
                    if (value is Success) {
                        val data = value.data
                        if (data != null) {
                            _uiState.update { current ->
                                val newItems = mutableListOf<CommunityItemUiState>()
                                // The refreshed item goes first and any old copies are skipped, so
                                // an updated post moves to the top of the feed. Loading and Error
                                // results leave the state unchanged.
                                newItems.add(data.toCommunityItem())
                                for (item in current.feed) {
                                    if (item.communityId != communityId.toString()) {
                                        newItems.add(item)
                                    }
                                }
                                current.copy(feed = newItems.toList(), state = 300002)
                            }
                        }
                    }
                }
            }

            FlowConverter.convert(flow).collect(collector)
        }
    }

    /** Reloads the template of [item] and refreshes the post's use count from it. */
    fun getUsedList(thirdId: String, item: CommunityItemUiState) {
        // A templateId that is not numeric returns before any coroutine starts.
        val templateId = item.templateId.toLongOrNull() ?: return
        viewModelScope.launch {
            // A failing flow prints its stack trace and ends, and a null template is skipped, so
            // the feed stays as it was in both cases.
            pending.getTheme(templateId)
                .catch { it.printStackTrace() }
                .collect { template ->
                    if (template == null) return@collect
                    _uiState.update { current ->
                        current.copy(feed = current.feed.map {
                            // Every post sharing this thirdId takes the template's use count, not
                            // only the item that was passed in.
                            if (it.thirdId == thirdId) it.copy(useNum = template.useNum) else it
                        })
                    }
                }
        }
    }

    /** A result was made from the template [thirdId]: counts one more use on its posts. */
    fun updateUseNum(thirdId: String) {
        // The count is raised locally without a request. For example, a post showing 4 uses shows
        // 5, and every post with the same thirdId is raised.
        _uiState.update { current ->
            current.copy(feed = current.feed.map {
                if (it.thirdId == thirdId) it.copy(useNum = it.useNum + 1) else it
            }, state = 9000006)
        }
    }
}
