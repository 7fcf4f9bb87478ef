/*
 * Runs one optional configuration hook, then updates a view model value.
 */
package app.context

import app.billing.Sku

// 先执行配置的刷新回调，再发布 (sku, true)
internal suspend fun refreshAndPublish(viewModel: PaymentViewModel, sku: Sku) {
    // When beforeRefresh is null, the hook is skipped but the pair is still published.
    WeChatAuthHelper.configBean.beforeRefresh?.invoke()
    viewModel.pendingLiveData.value = Pair(sku, true)
}
