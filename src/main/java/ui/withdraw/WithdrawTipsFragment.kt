/*
 * Dialog that confirms a withdrawal request by showing the withdrawal amount and the account name
 * it goes to. Both values are read lazily from the fragment arguments under withdraw_cash and
 * wechat_name. The arguments must therefore be set before the view is created, and missing keys
 * fall back to the given defaults. The confirm button dismisses the dialog through a debounced
 * listener.
 */
package ui.withdraw

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseBindingDialogFragment
import app.payment2.BundleUtils
import com.mkxzg.portrait.gallery.R
import databinding.DialogWithdrawTipsBinding
import app.ui4.AppUtils

class WithdrawTipsFragment : BaseBindingDialogFragment<DialogWithdrawTipsBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogWithdrawTipsBinding =
        DialogWithdrawTipsBinding::inflate

    // 现金
    private val withdrawCash by lazy { BundleUtils.getInt(arguments, "withdraw_cash", DEFAULT_INDEX) }

    // 微信账号
    private val wechatName by lazy { BundleUtils.getString(arguments, "wechat_name", "") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The qualified reference reads the lazy Int property rather than the binding view of
            // the same name, and formats it with formatPercent.
            withdrawCash.text = AppUtils.formatPercent(this@WithdrawTipsFragment.withdrawCash)
            withdrawAccount.text = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.withdraw_request_tips))
                val spans = arrayOf(
                    StyleSpan(Typeface.BOLD),
                    ForegroundColorSpan(AppUtils.getColor(R.color.black))
                )
                // The account name is shown bold and black
                val start = length
                append(wechatName)
                spans.forEach {
                    // Each span covers start to length, which is only the appended account name,
                    // so the leading tip text stays unstyled.
                    setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            })
            confirm.setOnClickListener(DebouncedClickListener(confirm, this@WithdrawTipsFragment))
        }
    }
}
