/*
 * Loads the SKU list on the IO dispatcher and pairs each SKU with a MemberDetailBean built from
 * its fields. A null list yields null.
 */
package app.account

import app.billing.Sku
import app.context.MemberDetailBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pay.PayFlowManager

class TaskListLoader {
    suspend fun fetchItems(): List<Pair<MemberDetailBean, Sku>>? {
        val result = withContext(Dispatchers.IO) {
            PayFlowManager.fetchSkuList(false)
        } ?: return null

        // Output order and count follow the fetched list. Every bean starts unselected with no
        // trial price.
        return result.map { item ->
            MemberDetailBean(
                name = item.name,
                discountPrice = item.price,
                price = item.showPrice.toInt(),
                vipType = item.customBusinessType,
                detail = item.detail,
                days = item.days,
                channel = item.payChannel,
                trialPrice = null,
                trialDays = item.trialDays,
                external = item.external,
                isOnTrial = item.isOnTrial,
                isSelect = false
            ) to item
        }
    }
}
