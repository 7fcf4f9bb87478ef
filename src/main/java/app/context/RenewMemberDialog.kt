/*
 * Dialog fragment that asks for an account and password, checks that the user has ticked the
 * agreement control, and submits both through PaymentViewModel.loadMemberData. secondaryState
 * reports the outcome. A toast is shown, and onRenewSuccess runs only on success. The dialog and
 * its loading overlay are closed in both cases. The agreement line is one spanned text whose two
 * clickable ranges open the user agreement and the privacy policy in WebViewActivity, and every
 * control uses the same 300 ms per-view click guard stored through ViewUtils.
 */
package app.context

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.dialog.LoadingDialog
import app.ui3.BaseBindingDialogFragment
import app.ui4.AppUtils
import app.ui4.ToastUtils
import app.view.ViewUtils
import com.dravitro.common.base.WebViewActivity
import com.dravitro.member.databinding.DialogMemberRenewalBinding
import com.mkxzg.portrait.gallery.R

/**
 * Description: 会员续期对话框
 */
class RenewMemberDialog : BaseBindingDialogFragment<DialogMemberRenewalBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogMemberRenewalBinding {
        return DialogMemberRenewalBinding::inflate
    }

    /**
     * viewModels() scopes the model to this fragment, so each dialog instance gets its own state.
     */
    val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * A single overlay created on first use, shown on confirm and dismissed when secondaryState
     * emits.
     */
    val progressDialog: LoadingDialog by lazy { LoadingDialog.newInstance() }

    /**
     * Set by the caller; it is called only after a successful result, just before dismiss.
     */
    var onRenewSuccess: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 300ms 内的重复点击将被忽略（Checkable 控件除外）
        val close = binding.close
        close.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a tap at 1000 ms followed by one at 1200 ms drops the second, because 200
            // is not above 300. The stored time changes only when a tap is accepted.
            if (currentTimeMillis - ViewUtils.getLastClickTime(close) > 300L || close is Checkable) {
                ViewUtils.setLastClickTime(close, currentTimeMillis)
                dismiss()
            }
        }

        val cancel = binding.cancel
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(cancel) > 300L || cancel is Checkable) {
                ViewUtils.setLastClickTime(cancel, currentTimeMillis)
                dismiss()
            }
        }

        val confirm = binding.confirm
        confirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(confirm) > 300L || confirm is Checkable) {
                ViewUtils.setLastClickTime(confirm, currentTimeMillis)
                // The selected state of userSelect stands for the user's consent; its own click
                // handler toggles it near the end of this method.
                if (!binding.userSelect.isSelected) {
                    activity?.let {
                        val renewMemberTip = it.getString(R.string.renew_member_tip)
                        ToastUtils.showToast(it, renewMemberTip)
                    }
                } else {
                    val account = binding.account.text.toString()
                    val pwd = binding.pwd.text.toString()
                    // Both fields are passed as typed, with no trimming or empty check here.
                    paymentViewModel.loadMemberData(account, pwd)
                    // Shown after the request starts; only the secondaryState observer dismisses
                    // it.
                    progressDialog.show(childFragmentManager, LoadingDialog::class.java.simpleName)
                }
            }
        }

        // Bound to viewLifecycleOwner, so emissions stop once the dialog's view is destroyed; the
        // pair splits into a success flag and an optional message.
        paymentViewModel.secondaryState.observe(viewLifecycleOwner) { (isSuccess, message) ->
            if (isSuccess) {
                activity?.let {
                    val renewMemberSuccess = it.getString(R.string.renew_member_success)
                    ToastUtils.showToast(it, renewMemberSuccess)
                }
                onRenewSuccess?.invoke()
                dismiss()
            } else {
                activity?.let {
                    // A message from the result is preferred; when AppUtils reports it empty, the
                    // generic failure text is used.
                    val renewMemberFail = if (AppUtils.isNotEmpty(message)) {
                        message
                    } else {
                        it.getString(R.string.renew_member_fail)
                    }
                    ToastUtils.showToast(it, renewMemberFail)
                }
                dismiss()
            }
            // Runs for both outcomes, after the dialog itself has been dismissed.
            progressDialog.dismiss()
        }

        // 使用 SpannableStringBuilder
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(getString(R.string.member_renew_agree))
        // start and end bracket only the text just appended, so the span covers the link words
        // alone. For example, a 10-character prefix and a 4-character link give the range 10 to
        // 14.
        var start = spannableBuilder.length
        spannableBuilder.append(getString(R.string.user_agreement_text))
        var end = spannableBuilder.length
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    WebViewActivity.WebViewLauncher.open(
                        it,
                        WeChatAuthHelper.configBean.userAgreementUrl,
                        requireContext().getString(R.string.user_agreement),
                        "member_renew"
                    )
                }
                (widget as TextView).highlightColor = Color.parseColor("#00000000")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // Using userRule's own text color and no underline makes the link match the
                // surrounding text.
                ds.color = binding.userRule.currentTextColor
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableBuilder.append(getString(R.string.member_and))
        start = spannableBuilder.length
        spannableBuilder.append(getString(R.string.privacy_policy_text))
        end = spannableBuilder.length
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    WebViewActivity.WebViewLauncher.open(
                        it,
                        WeChatAuthHelper.configBean.privacyPolicyUrl,
                        requireContext().getString(R.string.privacy_policy),
                        "member_renew"
                    )
                }
                (widget as TextView).highlightColor = Color.parseColor("#00000000")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = binding.userRule.currentTextColor
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString stores an immutable copy of the builder's text and spans.
        binding.userRule.text = SpannedString(spannableBuilder)
        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpans.
        binding.userRule.movementMethod = LinkMovementMethod.getInstance()

        val userSelect = binding.userSelect
        userSelect.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(userSelect) > 300L || userSelect is Checkable) {
                ViewUtils.setLastClickTime(userSelect, currentTimeMillis)
                // Toggles the consent flag that the confirm handler reads.
                binding.userSelect.isSelected = !binding.userSelect.isSelected
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
