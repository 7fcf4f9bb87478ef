/*
 * Fetches the recharge SKU list and turns it into purchase page state. load sets status 300001
 * before the fetch. It then splits the SKUs by payChannel into an Alipay list (channel 1) and a
 * WeChat list (channel 0), marking the first option of each as selected. One update writes both
 * lists, the pay channel buttons, the chosen channel and the stored diamond balance. A null or
 * empty list sets 300003 and a thrown error sets 300004.
 */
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
    suspend fun load() {
        // Both the status change and the fetch sit inside runCatching, so an exception from either
        // one reaches onFailure.
        val result = runCatching {
            viewModel.setStatus(300001)
            PayCoin.fetchSkuList()
        }

        result.onSuccess { sku ->
            if (sku.isNullOrEmpty()) {
                viewModel.setStatus(300003)
            } else {
                val alipay = sku.filter { it.payChannel == 1 }.mapIndexed { index, item -> item.toPurchaseOption(index == 0) }
                val wechat = sku.filter { it.payChannel == 0 }.mapIndexed { index, item -> item.toPurchaseOption(index == 0) }
                // WeChat (0) is chosen only when there are no Alipay options but there are WeChat
                // ones. Otherwise the choice is 1. For example, 2 Alipay and 3 WeChat give 1, and
                // 0 Alipay with 2 WeChat give 0.
                val selectedChannel = if (alipay.isEmpty() && wechat.isNotEmpty()) 0 else 1
                // One update publishes the lists, the buttons and status 300002 together, so
                // collectors never see a half-filled state.
                viewModel.state.update {
                    it.copy(
                        alipayList = alipay,
                        wechatList = wechat,
                        payChannelList = buildList {
                            // Alipay is added before WeChat when both exist, and each button is
                            // checked when it matches selectedChannel. The trailing let forces a
                            // lone button to be checked.
                            if (alipay.isNotEmpty()) {
                                add(
                                    PayChannelUiState(
                                        id = "alipay",
                                        name = AppUtils.getString2(R.string.alipay),
                                        iconRes = R.drawable.ic_alipay,
                                        backgroundRes = R.drawable.bg_purchase_diamond_alipay,
                                        cbBackgroundRes = R.drawable.bg_purchase_diamond_alipay_checkbox,
                                        isChecked = selectedChannel == 1,
                                        payType = 1,
                                    ),
                                )
                            }

                            if (wechat.isNotEmpty()) {
                                add(
                                    PayChannelUiState(
                                        id = "wechat",
                                        name = AppUtils.getString2(R.string.wechat),
                                        iconRes = R.drawable.ic_wechat_pay,
                                        backgroundRes = R.drawable.bg_purchase_diamond_wechat,
                                        cbBackgroundRes = R.drawable.bg_purchase_diamond_wechat_checkbox,
                                        isChecked = selectedChannel == 0,
                                        payType = 0,
                                    ),
                                )
                            }
                        }.let { if (it.size == 1) it.map { it.copy(isChecked = true) } else it },
                        selectPayChannel = selectedChannel,
                        state = 300002,
                        totalDiamondNumber = AppPreferences.user2.diamond.toLong(),
                    )
                }
            }
        }

        result.onFailure {
            viewModel.setStatus(300004)
        }
    }
}
