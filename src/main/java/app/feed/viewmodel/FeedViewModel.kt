package app.feed.viewmodel

import androidx.lifecycle.ViewModel
import app.camera.repo.ThirdPartyRepository
import app.flow.asResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedViewModel : ViewModel() {
    
    val repository = ThirdPartyRepository()

    val state = MutableStateFlow(FeedState())

    suspend fun loadPage(page: Int) {
        repository.loadPage(page).asResult().collect(FeedStateCollector(this, page))
    }

    val uiState = state.asStateFlow()
}
