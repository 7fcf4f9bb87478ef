package app.context

import app.billing.Sku

/** One entry of the member SKU list (PaymentViewModel.skuLiveData): the card shown and its SKU. */
typealias SkuDataBean = Pair<MemberDetailBean, Sku>
