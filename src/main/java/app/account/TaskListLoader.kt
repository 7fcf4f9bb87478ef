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

        return result.map { item ->
            MemberDetailBean(
                name = item.name,
                discountPrice = item.discountPrice,
                monthlyPrice = item.originalPrice.toInt(),
                vipType = item.vipType,
                benefits = item.benefits,
                benefitValue = item.validityMonths,
                paySource = item.paySource,
                srcFlag = null,
                trialDays = item.trialDays,
                isExternal = item.isExternal,
                hasTrial = item.hasTrial,
                isMember = false
            ) to item
        }
    }
}
