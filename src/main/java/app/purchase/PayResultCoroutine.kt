/*
 * Renders the diamond purchase screen for a given UI state and reacts to payment outcomes.
 * handlePayResult picks one branch per state: show the loading dialog, rebuild the item list,
 * dismiss the dialog, or show a toast. The rebuilt list sends clicks back into viewModel. Choosing
 * an option calls selectSku. Switching channel rewrites viewModel.state. Paying marks the state
 * loading and passes the selected option to PayCoin.recharge. The activity's loadingDialog field
 * is shared across calls and created on first use.
 */
package app.purchase

import app.earn.DiamondEarnCrashDialog
import app.purchase2.PDItemBalanceModel
import app.purchase2.PDItemEarnCrashModel
import app.purchase2.PDItemPayModel
import app.purchase2.PDItemPurchaseOptionModel
import app.purchase2.PDItemSpacerModel
import app.purchase2.PurchaseDiamondPayModel
import pay.LoadingDialog
import app.ui4.AppUtils
import app.util.PermissionHelper
import app.view.ViewUtils
import com.dravitro.common.base.WebViewActivity
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.mkxzg.portrait.gallery.R
import com.tools.pay.PayCoin
import kotlinx.coroutines.flow.update

/**
 * Branches are tested from top to bottom and only the first match runs. A state matching a
 * PermissionHelper check never reaches isSuccess or isFailure, and a state matching no branch
 * changes nothing.
 */
fun PurchaseDiamondActivity.handlePayResult(pendingState: PDUiState) {
    when {
        // While loading (300001): shows a loading dialog, created once and reused.
        PermissionHelper.isCancelCode(pendingState.state) -> {
            // One dialog is reused, so repeated loading states do not stack dialogs, and later
            // branches can dismiss it through the same field.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            // A mutable property cannot be smart-cast after a null check, so !! is needed here.
            // The field was assigned just above if it was null.
            loadingDialog!!.show()
        }

        PermissionHelper.isLimitReachedCode(pendingState.state) -> {
            // Hides any pending loading dialog before rebuilding. It does nothing if no dialog was
            // ever created.
            loadingDialog?.dismiss()
            binding.run {
                // The order of add calls is the on-screen order: balance, purchase options, earn
                // item, spacer, pay channels, pay button.
                recyclerView.withModels {
                    val alipayItemBalanceModel = PDItemBalanceModel()
                    alipayItemBalanceModel.withDefaultId()
                    alipayItemBalanceModel.setTotalDiamondNumber(pendingState.totalDiamondNumber)
                    alipayItemBalanceModel.setIncreaseDiamondNumber(pendingState.increaseDiamondNumber)
                    add(alipayItemBalanceModel)

                    // Channel 1 shows alipayList. Any other value, for example 2, shows
                    // wechatList.
                    if (pendingState.selectPayChannel == 1) {
                        pendingState.alipayList.forEachIndexed { index, purchaseOption ->
                            val itemPurchaseOptionModel = PDItemPurchaseOptionModel()
                            // The sku id serves as the model id, so items can be matched across
                            // rebuilds.
                            itemPurchaseOptionModel.id(purchaseOption.skuId)
                            // Options fill two columns: indices 0, 2 and 4 go left, and 1, 3 and 5
                            // go right.
                            itemPurchaseOptionModel.isLeft(index % 2 == 0)
                            itemPurchaseOptionModel.option(purchaseOption)
                            itemPurchaseOptionModel.onItemClick {
                                viewModel.selectSku(it)
                            }
                            add(itemPurchaseOptionModel)
                        }
                    } else {
                        // Same layout as the branch above, built from wechatList.
                        pendingState.wechatList.forEachIndexed { index, purchaseOption ->
                            val itemPurchaseOptionModel = PDItemPurchaseOptionModel()
                            itemPurchaseOptionModel.id(purchaseOption.skuId)
                            itemPurchaseOptionModel.isLeft(index % 2 == 0)
                            itemPurchaseOptionModel.option(purchaseOption)
                            itemPurchaseOptionModel.onItemClick {
                                viewModel.selectSku(it)
                            }
                            add(itemPurchaseOptionModel)
                        }
                    }

                    val itemEarnCrashModel = PDItemEarnCrashModel()
                    itemEarnCrashModel.withDefaultId()
                    // Continues the two-column alternation after the options. With 4 options, the
                    // earn item sits at index 4 and goes left (true). With 3 options, it sits at
                    // index 3 and goes right (false).
                    itemEarnCrashModel.setLeftPos(
                        if (pendingState.selectPayChannel == 1) {
                            pendingState.alipayList.size % 2 == 0
                        } else {
                            pendingState.wechatList.size % 2 == 0
                        }
                    )
                    // Each show uses the current time in milliseconds as the fragment tag, so
                    // successive dialogs get distinct tags.
                    itemEarnCrashModel.setUiState { DiamondEarnCrashDialog.create("page_rechar").show(supportFragmentManager, System.currentTimeMillis().toString()) }
                    add(itemEarnCrashModel)

                    val spacer = PDItemSpacerModel()
                    spacer.withDefaultId()
                    spacer.setHeightPx(ViewUtils.dimenToPx(R.dimen.dp_30))
                    add(spacer)

                    // Adds one model per channel, in payChannelList order, keyed by the channel
                    // id.
                    pendingState.payChannelList.forEach {
                        val payModel = PDItemPayModel()
                        payModel.id(it.id)
                        payModel.setUiState(it)
                        // Tapping a channel updates viewModel.state in one atomic step. Only
                        // channels whose payType equals the tapped one stay checked,
                        // selectPayChannel takes that payType, and state becomes 300002. For
                        // example, tapping payType 2 unchecks channel 1, so a list built from that
                        // state uses wechatList.
                        payModel.setOnItemClick { payType ->
                            viewModel.state.update { ps ->
                                ps.copy(
                                    payChannelList = ps.payChannelList.map {
                                        // Here `it` is each channel in the current state, not the
                                        // outer channel captured when this model was built.
                                        it.withChecked(payType == it.payType)
                                    },
                                    selectPayChannel = payType,
                                    state = 300002
                                )
                            }
                        }
                        add(payModel)
                    }
                    val pdItemPayModel = PurchaseDiamondPayModel()
                    pdItemPayModel.selectPay()
                    // Runs when the user pays. Status 300001 is set first. The latest
                    // viewModel.state is then read instead of pendingState, so an option selected
                    // after this list was built is the one used.
                    pdItemPayModel.setBillingInfo {
                        viewModel.setStatus(300001)
                        val uiState = viewModel.state.value
                        val purchaseOption = if (uiState.selectPayChannel == 1) {
                            uiState.alipayList
                        } else {
                            uiState.wechatList
                        }.firstOrNull { it.isSelect }!!
                        // Report sent along with the recharge. totalCoin adds the paid and free
                        // currency of the sku.
                        val skuReport = mapOf(
                            "skuId" to purchaseOption.sku.id,
                            "price" to purchaseOption.sku.price,
                            "totalCoin" to purchaseOption.sku.virtualCurrency + purchaseOption.sku.freeVirtualCurrency
                        )
                        // Both result handlers are built with viewModel. RechargeSkuHandler also
                        // receives the chosen option.
                        PayCoin.recharge(this@handlePayResult, purchaseOption.sku,
                            skuReport,
                            PurchaseEventHandler(viewModel),
                            RechargeSkuHandler(viewModel, purchaseOption))
                    }
                    // Opens a terms page in WebViewActivity.
                    pdItemPayModel.setPaymentOption {
                        WebViewActivity.open(this@handlePayResult, "http://docs.example/terms/rec-ser.html")
                    }
                    add(pdItemPayModel)
                }
            }
        }

        // Only hides the loading dialog. The list stays as it was last built.
        PermissionHelper.isDeniedCode(pendingState.state) -> {
            loadingDialog?.dismiss()
        }

        // Rebuilds the same list as the branch above, then shows a success toast. Here the dialog
        // is dismissed after withModels is called, not before.
        pendingState.isSuccess() -> {
            binding.run {
                recyclerView.withModels {
                    val alipayItemBalanceModel = PDItemBalanceModel()
                    alipayItemBalanceModel.withDefaultId()
                    alipayItemBalanceModel.setTotalDiamondNumber(pendingState.totalDiamondNumber)
                    alipayItemBalanceModel.setIncreaseDiamondNumber(pendingState.increaseDiamondNumber)
                    add(alipayItemBalanceModel)

                    if (pendingState.selectPayChannel == 1) {
                        pendingState.alipayList.forEachIndexed { index, purchaseOption ->
                            val itemPurchaseOptionModel = PDItemPurchaseOptionModel()
                            itemPurchaseOptionModel.id(purchaseOption.skuId)
                            itemPurchaseOptionModel.isLeft(index % 2 == 0)
                            itemPurchaseOptionModel.option(purchaseOption)
                            itemPurchaseOptionModel.onItemClick {
                                viewModel.selectSku(it)
                            }
                            add(itemPurchaseOptionModel)
                        }
                    } else {
                        pendingState.wechatList.forEachIndexed { index, purchaseOption ->
                            val itemPurchaseOptionModel = PDItemPurchaseOptionModel()
                            itemPurchaseOptionModel.id(purchaseOption.skuId)
                            itemPurchaseOptionModel.isLeft(index % 2 == 0)
                            itemPurchaseOptionModel.option(purchaseOption)
                            itemPurchaseOptionModel.onItemClick {
                                viewModel.selectSku(it)
                            }
                            add(itemPurchaseOptionModel)
                        }
                    }

                    val itemEarnCrashModel = PDItemEarnCrashModel()
                    itemEarnCrashModel.withDefaultId()
                    // Same rule as above: the earn item goes left when the active list has an even
                    // size.
                    itemEarnCrashModel.setLeftPos(
                        if (pendingState.selectPayChannel == 1) {
                            pendingState.alipayList.size % 2 == 0
                        } else {
                            pendingState.wechatList.size % 2 == 0
                        }
                    )
                    itemEarnCrashModel.setUiState { DiamondEarnCrashDialog.create("page_rechar").show(supportFragmentManager, System.currentTimeMillis().toString()) }
                    add(itemEarnCrashModel)

                    val spacer = PDItemSpacerModel()
                    spacer.withDefaultId()
                    spacer.setHeightPx(ViewUtils.dimenToPx(R.dimen.dp_30))
                    add(spacer)

                    pendingState.payChannelList.forEach {
                        val payModel = PDItemPayModel()
                        payModel.id(it.id)
                        payModel.setUiState(it)
                        payModel.setOnItemClick { payType ->
                            viewModel.state.update { ps ->
                                ps.copy(
                                    payChannelList = ps.payChannelList.map {
                                        it.withChecked(payType == it.payType)
                                    },
                                    selectPayChannel = payType,
                                    state = 300002
                                )
                            }
                        }
                        add(payModel)
                    }
                    val pdItemPayModel = PurchaseDiamondPayModel()
                    pdItemPayModel.selectPay()
                    // Same pay flow as the earlier branch: status 300001 first, then the selected
                    // option from the latest state, which must exist.
                    pdItemPayModel.setBillingInfo {
                        viewModel.setStatus(300001)
                        val uiState = viewModel.state.value
                        val purchaseOption = if (uiState.selectPayChannel == 1) {
                            uiState.alipayList
                        } else {
                            uiState.wechatList
                        }.firstOrNull { it.isSelect }!!
                        val skuReport = mapOf(
                            "skuId" to purchaseOption.sku.id,
                            "price" to purchaseOption.sku.price,
                            "totalCoin" to purchaseOption.sku.virtualCurrency + purchaseOption.sku.freeVirtualCurrency
                        )
                        PayCoin.recharge(this@handlePayResult, purchaseOption.sku,
                            skuReport,
                            PurchaseEventHandler(viewModel),
                            RechargeSkuHandler(viewModel, purchaseOption))
                    }
                    pdItemPayModel.setPaymentOption {
                        WebViewActivity.open(this@handlePayResult, "http://docs.example/terms/rec-ser.html")
                    }
                    add(pdItemPayModel)
                }
            }
            AppUtils.showToast("支付成功")
            loadingDialog?.dismiss()
        }
        // Shows a failure toast and hides the loading dialog. The list is not rebuilt, so it keeps
        // its previous contents.
        pendingState.isFailure() -> {
            AppUtils.showToast("支付失败")
            loadingDialog?.dismiss()
        }
    }
}
