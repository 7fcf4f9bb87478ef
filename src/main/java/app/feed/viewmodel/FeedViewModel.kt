package app.feed.viewmodel

import androidx.lifecycle.ViewModel
import app.camera.repo.ThirdPartyRepository
import app.flow.asResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedViewModel : ViewModel() {
    
    val repository = ThirdPartyRepository()

    val state = MutableStateFlow(FeedState())

    suspend fun loadPage(page: Int) {
        repository.loadPage(page).asResult().collect(FeedStateCollector(this, page))
    }

    val uiState = state.asStateFlow()

    /** Loads page 1 again (first load, refresh and retry replace the list). */
    fun getHomeTagFromNetwork() {
        viewModelScope.launch { LoadFirstPageAction(this@FeedViewModel).invoke() }
    }

    suspend fun loadFeeds() = LoadFirstPageAction(this).invoke()

    /** Loads the page after the last one loaded and appends it. */
    fun loadMore() {
        viewModelScope.launch { LoadNextPageAction(this@FeedViewModel).invoke() }
    }

    /** A template with [thirdId] was made once more. */
    fun updateMadeNum(thirdId: String) {
        state.update { it.copy(feeds = it.feeds.map { item -> if (item.thirdId == thirdId) item.copy(useNum = item.useNum + 1) else item }) }
    }

    /** The template with [templateId] was unlocked. */
    fun updateTemplateLocked(templateId: Long) {
        state.update { it.copy(feeds = it.feeds.map { item -> if (item.id == templateId) item.copy(unlock = 1) else item }) }
    }
}
