/*
 * Shows a consent dialog whose body text embeds two tappable links that open web pages in
 * WebViewActivity, with two buttons that settle the user's choice. Tapping agree stores the
 * consent flag in AppPreferences, runs onAgreeCallback and dismisses. Tapping refuse runs
 * onDisagreeCallback and dismisses without touching the flag. Both button listeners throttle taps
 * with a per-view last-click time kept by ViewUtils, and if the host leaves a callback null the
 * matching tap only dismisses.
 */
package app.startup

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
import com.dravitro.common.base.WebViewActivity
import com.valnonix.ai.widget.radiusview.RadiusTextView
import com.gyf.immersionbar.ImmersionBar
import com.mkxzg.portrait.gallery.R
import app.core.AppPreferences
import app.binding2.AgreeDialogBinding
import tools.ToolsUtils
import app.ui3.BaseBindingDialogFragment
import app.view.ViewUtils

class PrivacyDialogFragment : BaseBindingDialogFragment<AgreeDialogBinding>() {
    /**
     * Invoked with this dialog when the refuse button passes the tap throttle, just before
     * dismissal.
     */
    var onDisagreeCallback: ((PrivacyDialogFragment) -> Unit)? = null
    /**
     * Invoked with this dialog after the consent flag has been set to true, just before dismissal.
     */
    var onAgreeCallback: ((PrivacyDialogFragment) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar object built for this fragment.
        val immersionBar = ImmersionBar.with(this)
        // These bar settings take effect only once init() runs on the next line.
        immersionBar.transparentNavigationBar()
        immersionBar.init()
        val agreeButton = binding.agreeButton
        // Each button gets its own listener, which holds the button as the throttle key and this
        // fragment for the callbacks.
        agreeButton.setOnClickListener(AgreeClickListener(agreeButton, this))
        val refusedButton = binding.refusedButton
        refusedButton.setOnClickListener(PolicyClickListener(refusedButton, this))
        binding.tv3.setText(SpannableStringBuilder().apply {
            append(ToolsUtils.getString2(R.string.privacy_text_1))
            // start is the length before the first link text is appended, so the span covers
            // exactly privacy_text_2; a 10-char lead and a 4-char link give the range 10 to 14.
            val start = length
            append(ToolsUtils.getString2(R.string.privacy_text_2))
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        WebViewActivity.WebViewLauncher.startWithoutFrom(it, "http://doc.example/app/useragreement.html", ToolsUtils.getString2(R.string.user_agreement))
                    }
                    (widget as TextView).highlightColor = ToolsUtils.getColor(R.color.transparent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.run {
                        // Drops the default link underline and replaces the default link color
                        // with a fixed one.
                        isUnderlineText = false
                        color = Color.parseColor("#FFAF07")
                    }
                }
            }, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(ToolsUtils.getString2(R.string.privacy_text_3))
            // end is the length after privacy_text_3 is appended, so the second link spans only
            // privacy_text_4.
            val end = length
            append(ToolsUtils.getString2(R.string.privacy_text_4))
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        WebViewActivity.WebViewLauncher.startWithoutFrom(it, "http://doc.example/app/privacypolicy.html", ToolsUtils.getString2(R.string.privacy_policy))
                    }
                    (widget as TextView).highlightColor = ToolsUtils.getColor(R.color.transparent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.run {
                        isUnderlineText = false
                        color = Color.parseColor("#FFAF07")
                    }
                }
            }, end, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(ToolsUtils.getString2(R.string.privacy_text_5))
        }.let { SpannedString(it) })
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        binding.tv3.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Supplies the generated inflate function as the factory for this dialog's binding.
     */
    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> AgreeDialogBinding = AgreeDialogBinding::inflate

    internal class AgreeClickListener(
            target: RadiusTextView,
            private val fragment: PrivacyDialogFragment
    ) : View.OnClickListener {
        /**
         * Kept as a plain View because it serves only as the key for ViewUtils' last-click time.
         */
        private val target: View = target

        override fun onClick(v: View) {

            val currentTime = System.currentTimeMillis()
            val lastClickTime = ViewUtils.getLastClickTime(target)
            // Ignore repeated taps within 300 ms
            if (currentTime - lastClickTime > 300L || target is Checkable) {
                ViewUtils.setLastClickTime(target, currentTime)
                // The flag is written before the callback runs, so the callback and later startups
                // read consent as given.
                AppPreferences.isConfirmConceal = true
                fragment.onAgreeCallback?.invoke(fragment)
                fragment.dismiss()
            }
        }
    }


    internal class PolicyClickListener(
            target: RadiusTextView,
            private val fragment: PrivacyDialogFragment
    ) : View.OnClickListener {
        private val target: View = target

        override fun onClick(v: View) {

            val currentTime = System.currentTimeMillis()
            val lastClickTime = ViewUtils.getLastClickTime(target)
            // Ignore repeated taps within 300 ms
            if (currentTime - lastClickTime > 300L || target is Checkable) {
                ViewUtils.setLastClickTime(target, currentTime)
                // Refusal leaves isConfirmConceal unchanged.
                fragment.onDisagreeCallback?.invoke(fragment)
                fragment.dismiss()
            }
        }
    }
}
