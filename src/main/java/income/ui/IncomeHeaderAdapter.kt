/*
 * Single-row header adapter for the income page. It shows the summary's cash, author income and
 * share income, plus the WeChat binding row, or placeholders while summary is null. Both click
 * listeners it installs read summary, activity and viewModel from this adapter at tap time, so
 * setting summary and rebinding changes what a tap does.
 */
package income.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WithdrawPageBinding
import app.income.IncomeViewModel
import app.model.UserInfo
import app.ui4.formatPercent
import app.ui4.getFormattedString
import app.ui4.getString2
import app.view.setVisible
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import com.mkxzg.portrait.gallery.R

/**
 * 收入页面顶部的适配器
 */
class IncomeHeaderAdapter(
    mActivity: WithdrawActivity,
    mViewModel: IncomeViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until assigned. Assigning it does not redraw; the header reflects it only on the next
     * bind.
     */
    var summary: UserInfo? = null
    val activity: FragmentActivity = mActivity
    val viewModel: IncomeViewModel = mViewModel

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as HeaderViewHolder).viewBinding) {
            // A new listener is attached on every bind, and it holds the adapter, not a copy of
            // summary.
            llWechatWithdraw.setOnClickListener(WithdrawClickListener(llWechatWithdraw, this@IncomeHeaderAdapter))

            //有summary数据时才可点击
            tvWithdraw.isEnabled = summary != null

            summary?.let {
                //金额，单位使用小字号
                tvCash.text = SpannableStringBuilder().apply {
                    append(formatPercent(it.cash))
                    val span = RelativeSizeSpan(0.45f)
                    // start is the length after the amount, so the 0.45 size span covers only the
                    // unit text appended next.
                    val start = length
                    append(getString2(R.string.rmb_unit))
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let(SpannedString::valueOf)

                //作者收益
                tvAuthorIncome.text = formatPercent(it.templateCashAmount)

                //分享收益
                tvShareIncome.text = formatPercent(it.inviteeCashAmount)

                //绑定微信
                llBindingWechat.setVisible(it.canWechatWithdraw)
                // A null nickname becomes an empty string before formatting.
                tvBindingAccount.text =
                    getFormattedString(R.string.binding_wechat_account, it.wechatNickname.orEmpty())
                // Installed only when summary is present.
                tvChangeAccount.setOnClickListener(BindWechatClickListener(tvChangeAccount, this@IncomeHeaderAdapter))

            } ?: run {
                //summary为空时显示占位文本
                tvCash.text = getString2(R.string.placeholder_text)
                tvAuthorIncome.text = getString2(R.string.placeholder_text)
                tvShareIncome.text = getString2(R.string.placeholder_text)

                //绑定微信隐藏
                llBindingWechat.setVisible(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HeaderViewHolder(
            WithdrawPageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_income_header, parent, false)
            )
        )
    }

    /**
     * Always exactly one header row, whether or not summary is set.
     */
    override fun getItemCount(): Int = 1

    class HeaderViewHolder(val viewBinding: WithdrawPageBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
