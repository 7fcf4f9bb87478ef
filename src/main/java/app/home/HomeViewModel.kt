/*
 * Holds the home state in a MutableStateFlow that the fragment reads through a read-only view. The
 * home page load and a card's template request run in the view-model scope, so both stop when the
 * view model is cleared.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.camera.repo.ThirdPartyRepository
import app.ui3.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {

    /**
     * Writable on purpose: HomeResultCollector and HomeFragment update it directly.
     */
    val state: MutableStateFlow<TemplateUiState> = MutableStateFlow(TemplateUiState())

    val stateFlow = state.asStateFlow()

    val repository = ThirdPartyRepository()

    /**
     * Each call starts its own load, so a login during a load runs two, and their results apply in
     * the order they arrive.
     */
    fun loadHomeData() {
        viewModelScope.launch {
            HomeDataLoader(this@HomeViewModel).invoke()
        }
    }

    /** Runs the template request of a tapped card (see TemplateFetchCoroutine). */
    fun fetchImages(templateId: Long) {
        viewModelScope.launch {
            TemplateFetchCoroutine(this@HomeViewModel, templateId).invoke()
        }
    }

    /**
     * Replaces only the status code and keeps the feeds, digital user and task id.
     */
    fun updateStatus(status: Int) {
        state.update {
            it.copy(state = status)
        }
    }
}
