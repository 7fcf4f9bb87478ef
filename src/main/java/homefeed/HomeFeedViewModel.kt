package homefeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.repo.ThirdPartyRepository
import app.flow.asResult
import app.home.TemplateItemUiState
import app.network.Result2
import app.status.HistoryStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the template feed screen: the templates loaded from the server, kept up to date when a
 * template is made (use count) or unlocked.
 */
class HomeFeedViewModel : ViewModel() {

    /** [state] uses the app's list codes: 300001 loading, 300002 loaded, 300003 empty, 300004 error. */
    data class UiState(
        val items: List<TemplateItemUiState> = emptyList(),
        val state: Int = 300001
    )

    val repository = ThirdPartyRepository()

    val state = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = state.asStateFlow()

    /** Loads the first page of templates. */
    fun getHomeTagFromNetwork() {
        viewModelScope.launch { loadFeeds() }
    }

    suspend fun loadFeeds() {
        repository.loadPage(1).asResult().collect { result ->
            when (result) {
                is Result2.Loading -> state.update { it.copy(state = 300001) }
                is Result2.Success -> {
                    val feeds = HistoryStatus.arrangeFeeds(result.data as? List<*>)
                    state.update { it.copy(items = feeds, state = if (feeds.isEmpty()) 300003 else 300002) }
                }
                is Result2.Error -> state.update { it.copy(state = 300004) }
            }
        }
    }

    /** A template with [thirdId] was made once more. */
    fun updateMadeNum(thirdId: String) {
        state.update { current ->
            current.copy(items = current.items.map { item ->
                if (item.thirdId == thirdId) item.copy(useNum = item.useNum + 1) else item
            })
        }
    }

    /** The template with [templateId] was unlocked. */
    fun updateTemplateLocked(templateId: Long) {
        state.update { current ->
            current.copy(items = current.items.map { item ->
                if (item.id == templateId) item.copy(unlock = 1) else item
            })
        }
    }
}
