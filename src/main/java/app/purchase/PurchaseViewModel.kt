/*
 * Holds the purchase page state in a MutableStateFlow and exposes it read-only. The load, observe,
 * recharge and event helpers all write into this same flow through state.update or setStatus.
 * loadSkusAction and observePurchaseAction launch their work in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package app.purchase

import app.camera.repo.CurrentUserRepository
import androidx.lifecycle.viewModelScope
import app.ui3.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PurchaseViewModel : BaseViewModel() {
    val state = MutableStateFlow(PDUiState())
    val uiState = state.asStateFlow()

    /** The page state as the purchase page collects it. */
    val uiStateFlow get() = uiState
    val payHelper = CurrentUserRepository()

    /**
     * Only the list for the current channel changes: 1 means Alipay, and any other value means
     * WeChat. The option with the matching skuId becomes selected and any previously selected
     * option is cleared. An id that is not in the list clears every selection. The status returns
     * to 300002.
     */
    fun selectSku(sku: PurchaseOption) {
        state.update {
            if (it.selectPayChannel == 1) {
                it.copy(alipayList = it.alipayList.map { product ->
                    when {
                        sku.skuId == product.skuId -> product.copy(isSelect = true)
                        product.isSelect -> product.copy(isSelect = false)
                        else -> product
                    }
                }, state = 300002)
            } else {
                it.copy(wechatList = it.wechatList.map { product ->
                    when {
                        sku.skuId == product.skuId -> product.copy(isSelect = true)
                        product.isSelect -> product.copy(isSelect = false)
                        else -> product
                    }
                }, state = 300002)
            }
        }

    }

    /**
     * Replaces only the status code and keeps the lists and balances as they are.
     */
    fun setStatus(status: Int) {
        state.update { it.copy(state = status) }
    }

    /** Loads the recharge SKUs into the page state. */
    fun loadSkusAction() {
        viewModelScope.launch { LoadSkusAction(viewModelScope, this@PurchaseViewModel).load() }
    }

    /** Follows the user's diamond balance into the page state. */
    fun observePurchaseAction() {
        viewModelScope.launch { ObservePurchaseAction(this@PurchaseViewModel).observe() }
    }
}
