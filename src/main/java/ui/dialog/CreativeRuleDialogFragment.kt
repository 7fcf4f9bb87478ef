/*
 * Shows a bottom sheet with rule text, an inline tappable link that opens the user agreement in
 * WebViewActivity, and cancel and confirm buttons. onViewCreated builds the rule text from three
 * string resources and puts a ClickableSpan over the middle one. Both buttons dismiss the sheet
 * behind a 300 ms repeat-tap guard. Only confirm then calls onConfirmListener, which callers set
 * on the instance.
 */
package ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import app.ui4.AppUtils
import com.dravitro.common.base.WebViewActivity
import app.binding2.AigcRuleDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R
import app.view.ViewUtils

//创作助手规则
class CreativeRuleDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, so onViewCreated depends on onCreateView running
     * first.
     */
    private lateinit var mBinding: AigcRuleDialogBinding
    /**
     * When this is null, confirm only dismisses the sheet.
     */
    var onConfirmListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is already in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned root to its container
        // itself.
        mBinding = AigcRuleDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_creative_rule, container, false
            )
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.tvAigcRule.text = SpannableStringBuilder().apply {
            append(AppUtils.getString(R.string.creative_rule_desc_1))
            var clickableSpan = object : ClickableSpan() {
                // On tap, the page opens only while activity is non-null. The highlight color is then
                // set to transparent so the tapped span is not left tinted.
                override fun onClick(widget: View) {
                    activity?.let {
                        WebViewActivity.WebViewLauncher.start(
                            it,
                            "http://agreement.example/useragreement.html",
                            requireContext().getString(R.string.user_agreement)
                        )
                    }
                    (widget as TextView).highlightColor =
                        AppUtils.getColor(R.color.transparent)
                }

                // The link text is drawn in color_FFAF07 with no underline. Everything else comes
                // from the default link paint.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = AppUtils.getColor(R.color.color_FFAF07)
                }
            }
            // The start offset is taken before the append, so the span covers exactly the
            // privacy_text_2 text. Example: a 20-char desc_1 and a 6-char link text give a span
            // over 20 to 26.
            var start = this.length
            append(AppUtils.getString(R.string.privacy_text_2))
            // The exclusive end means the desc_2 text appended right after the span does not join
            // the link.
            setSpan(clickableSpan, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(AppUtils.getString(R.string.creative_rule_desc_2))
        }.run {
            // Copies the builder into an immutable SpannedString that keeps the span.
            SpannedString(this)
        }
        // Without LinkMovementMethod, taps on the span never reach onClick.
        mBinding.tvAigcRule.movementMethod = LinkMovementMethod.getInstance()
        val tvCancel = mBinding.tvCancel
        //300毫秒内的重复点击不响应
        tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvCancel) > 300L || tvCancel is Checkable) {
                ViewUtils.setLastClickTime(tvCancel, currentTimeMillis)
                dismiss()
            }
        }
        val tvConfirm = mBinding.tvConfirm
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvConfirm) > 300L || tvConfirm is Checkable) {
                ViewUtils.setLastClickTime(tvConfirm, currentTimeMillis)
                dismiss()
                // The confirm callback runs after dismiss() and only when the debounce check passes; it
                // is skipped when null.
                onConfirmListener?.invoke()
            }
        }
    }


}
