/*
 * Holds the purchase-history screen state as a MutableStateFlow, exposed read-only through
 * uiStateFlow, plus the repository the loader fetches from.
 */
package app.purchasehistory

import app.ui3.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.camera.repo.AppServiceProvider

class PurchaseHistoryViewModel : BaseViewModel() {
    val uiState = MutableStateFlow(PHUiState())
    val uiStateFlow = uiState.asStateFlow()

    val repository = AppServiceProvider()

    /**
     * Changes only the state code and keeps the current list. It retries compareAndSet until no
     * concurrent writer has intervened.
     */
    fun setState(state: Int) {
        while (true) {
            val oldValue = uiState.value
            val currentList = oldValue.list
            if (oldValue.let { uiState.compareAndSet(it, PHUiState(currentList, state)) }) break
        }
    }
}
