/*
 * Holds one creator's template list as a StateFlow. getTemplates sets loading, calls the API in
 * viewModelScope, then publishes loaded, empty or failed. The list is kept through loading and
 * failure, so a failed refresh still shows the previous templates; only an empty result clears it.
 */
package app.user.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.model3.ImageTemplateResponse
import app.network.ServiceRegistry
import app.utils.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.api.AiPicApiConfig

/**
 * Templates of one creator as the profile's template tab shows them; [state] uses the page state
 * codes (300001 loading, 300002 loaded, 300003 empty, 300004 failed).
 */
data class UserTemplateUiState(
    val list: List<ImageTemplateResponse> = emptyList(),
    val state: Int = 300001
)

/** Loads the community templates of a creator (GET /api/v1/community/user/template). */
class UserViewModel : ViewModel() {
    private val service: ApiService = ServiceRegistry.getService(ApiService::class.java, AiPicApiConfig::class.java)

    private val _state = MutableStateFlow(UserTemplateUiState())
    val state: StateFlow<UserTemplateUiState> = _state.asStateFlow()

    /**
     * Each call starts a new coroutine and earlier ones keep running, so the last response to
     * arrive sets the state.
     */
    fun getTemplates(bizId: Int) {
        viewModelScope.launch {
            _state.update { it.copy(state = 300001) }
            try {
                val response = service.getCommunityUserTemplate(bizId)
                val list = response.data
                // Success is checked before the data, so an unsuccessful reply that carries data
                // still counts as failed.
                if (!AppUtils.isSuccessful(response)) {
                    _state.update { it.copy(state = 300004) }
                } else if (list.isNullOrEmpty()) {
                    _state.update { it.copy(list = emptyList(), state = 300003) }
                } else {
                    _state.update { it.copy(list = list, state = 300002) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _state.update { it.copy(state = 300004) }
            }
        }
    }
}
