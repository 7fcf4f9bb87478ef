package app.purchase

import app.core.AppPreferences
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import com.tools.pay.PayCoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class LoadSkusAction(
    private val scope: CoroutineScope,
    private val viewModel: PurchaseViewModel,
) {
    private suspend fun load() {
        val result = runCatching {
            viewModel.setStatus(300001)
            PayCoin.fetchSkuList()
        }

        result.onSuccess { sku ->
            if (sku.isNullOrEmpty()) {
                viewModel.setStatus(300003)
            } else {
                val alipay = sku.filter { it.payChannel == 1 }.mapIndexed { index, item -> androidx.appcompat.widget.m_2.p(item, index == 0) }
                val wechat = sku.filter { it.payChannel == 0 }.mapIndexed { index, item -> androidx.appcompat.widget.m_2.p(item, index == 0) }
                val selectedChannel = if (alipay.isEmpty() && wechat.isNotEmpty()) 0 else 1
                viewModel.state.update {
                    it.copy(
                        alipayList = alipay,
                        wechatList = wechat,
                        payChannelList = buildList {
                            if (alipay.isNotEmpty()) {
                                add(
                                    PayChannelUiState(
                                        code = "alipay",
                                        name = AppUtils.getString2(R.string.alipay),
                                        payIcon = R.drawable.ic_alipay,
                                        cardTextBackground = R.drawable.bg_purchase_diamond_alipay,
                                        checkboxBackground = R.drawable.bg_purchase_diamond_alipay_checkbox,
                                        isChecked = selectedChannel == 1,
                                        payChannelOrdinal = 1,
                                    ),
                                )
                            }

                            if (wechat.isNotEmpty()) {
                                add(
                                    PayChannelUiState(
                                        code = "wechat",
                                        name = AppUtils.getString2(R.string.wechat),
                                        payIcon = R.drawable.ic_wechat_pay,
                                        cardTextBackground = R.drawable.bg_purchase_diamond_wechat,
                                        checkboxBackground = R.drawable.bg_purchase_diamond_wechat_checkbox,
                                        isChecked = selectedChannel == 0,
                                        payChannelOrdinal = 0,
                                    ),
                                )
                            }
                        }.let { if (it.size == 1) it.map { it.copy(isChecked = true) } else it },
                        selectPayChannel = selectedChannel,
                        state = 300002,
                        totalDiamondNumber = AppPreferences.user2.diamond,
                    )
                }
            }
        }

        result.onFailure {
            viewModel.setStatus(300004)
        }
    }
}
