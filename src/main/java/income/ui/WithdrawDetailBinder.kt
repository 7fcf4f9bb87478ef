/*
 * Binds one WithdrawDetail row: the creation time in the same date pattern as income rows, the
 * withdraw label with amount and currency unit, and a status text whose wording and color depend
 * on the status code.
 */
package income.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.WithdrawInfoBinding
import app.model.WithdrawDetail
import app.time.asDate
import app.ui3.BaseBindingAdapter
import app.ui4.formatPercent
import app.ui4.getColor
import app.ui4.getString2
import com.mkxzg.portrait.gallery.R
import androidx.viewbinding.ViewBinding

/**
 * 提现详情的binder
 */
class WithdrawDetailBinder : BaseBindingAdapter() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return WithdrawInfoBinding.bind(inflater.inflate(R.layout.item_withdraw_detail, parent, false))
    }

    override fun bindItem(mViewBinding: ViewBinding, item: Any, position: Int) {
        with(mViewBinding as WithdrawInfoBinding) {
            (item as WithdrawDetail).let {
                //提现时间
                tvWithdrawTime.text = it.createTime.asDate("yyyy-MM-dd HH:mm:ss")
                //提现额
                tvWithdrawCash.text = buildString {
                    append(getString2(R.string.withdraw))
                    // The label, amount and unit are joined with no separator.
                    append(formatPercent(it.amount))
                    append(getString2(R.string.rmb_unit))
                }
                //提现状态
                tvWithdrawStatus.run {
                    // Status 0 builds withdraw plus success in black, 1 shows the withdrawing text
                    // in black, and 2 builds withdraw plus failed. Each branch sets both color and
                    // text because row views are reused, so any other status leaves both as the
                    // previous item left them.
                    when (it.status) {
                        //提现成功
                        0 -> {
                            setTextColor(getColor(R.color.black))
                            text = buildString {
                                append(getString2(R.string.withdraw))
                                append(getString2(R.string.success))
                            }
                        }
                        //提现中
                        1 -> {
                            setTextColor(getColor(R.color.black))
                            text = getString2(R.string.withdrawing)
                        }
                        //提现失败
                        2 -> {
                            // color_FF2121 is used only for this status; every other handled
                            // status is black.
                            setTextColor(getColor(R.color.color_FF2121))
                            text = buildString {
                                append(getString2(R.string.withdraw))
                                append(getString2(R.string.failed))
                            }
                        }
                    }
                }
            }
        }

    }
}
