/*
 * Binds one RevenueDetail row: the name, the formatted creation time, a signed amount with the
 * currency unit, and an icon chosen by revenue type, loaded through SdkHolder.
 */
package income.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.IncomeItemBinding
import app.config.SdkHolder
import app.model.RevenueDetail
import app.time.asDate
import app.ui3.BaseBindingAdapter
import app.ui4.formatPercent
import app.ui4.getString2
import app.util2.ActionBinder
import com.mkxzg.portrait.gallery.R
import androidx.viewbinding.ViewBinding

/**
 * 收入项的binder
 */
class IncomeItemBinder : BaseBindingAdapter() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return IncomeItemBinding.bind(inflater.inflate(R.layout.item_income, parent, false))
    }

    override fun bindItem(mViewBinding: ViewBinding, item: Any, position: Int) {

        with(mViewBinding as IncomeItemBinding) {
            (item as RevenueDetail).let {
                //收益描述
                tvTemplateName.text = it.revenueName

                //日期
                tvIncomeDate.text = it.createTime.asDate("yyyy-MM-dd HH:mm:ss")

                //金额
                tvWithdrawCash.text = buildString {
                    // Zero and positive amounts get a leading plus, so revenue 0 shows a plus
                    // before its formatted value; negative values get no prefix here.
                    if (it.revenue >= 0) {
                        append("+")
                    }
                    append(formatPercent(it.revenue))
                    append(getString2(R.string.rmb_unit))
                }

                // Type 0 gives a drawable id, type 3 gives the template URL (empty when null), and
                // every other type gives the invitee drawable. The Any result is split again
                // below.
                val data: Any = when (it.revenueType) {
                    //提现
                    0 -> R.drawable.ic_revenue_withdraw

                    //作者收益
                    3 -> it.revenueTemplateUrl.orEmpty()

                    //分享收益
                    else -> R.drawable.ic_revenue_invitee
                }
                // Branching on the runtime type picks the drawable-id load for an Int and the
                // string load otherwise.
                if (data is Int) SdkHolder.load(ivIncomeTemplate, data, ActionBinder.defaultConfig())
                else SdkHolder.load(ivIncomeTemplate, data as String?, ActionBinder.defaultConfig())
            }
        }

    }
}
