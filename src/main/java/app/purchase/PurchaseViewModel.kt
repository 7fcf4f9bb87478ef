package app.purchase

import app.camera.repo.CurrentUserRepository
import app.ui3.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PurchaseViewModel : BaseViewModel() {
    val state = MutableStateFlow(PurchaseUiState())
    val uiState = state.asStateFlow()
    val payHelper = CurrentUserRepository()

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

    fun setStatus(status: Int) {
        state.update { it.copy(state = status) }
    }
}
