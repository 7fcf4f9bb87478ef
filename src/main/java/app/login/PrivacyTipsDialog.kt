/*
 * Dialog asking the user to accept the user agreement and privacy policy. Its content text is
 * built from an intro, two clickable spans that open the documents in a web view, and a joining
 * word. Confirm dismisses the dialog and then runs the optional callback, while cancel only closes
 * it.
 */
package app.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseBindingDialogFragment
import app.ui4.AppUtils
import app.binding2.ConfirmDialogBinding3
import com.mkxzg.portrait.gallery.R

class PrivacyTipsDialog(var callback: (() -> Unit)? = null) :
    BaseBindingDialogFragment<ConfirmDialogBinding3>() {

    companion object {
        val defaultFlag = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentText.also {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(getString(R.string.login_privacy_1))

            val userAgreementText = getString(R.string.agreement)
            val contrastText = getString(R.string.user_agreement)
            val url = "http://docs.example/app/useragreement.html"
            // Each span covers only the inserted text; with INCLUSIVE_EXCLUSIVE, text inserted at
            // the span's start would join the link and text at its end would not. The second
            // string becomes the web page title.
            spannableStringBuilder.append(
                userAgreementText,
                AgreementSpan(this, url, contrastText),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(getString(R.string.and))

            val privacyText = getString(R.string.privacy)
            val contrastText2 = getString(R.string.privacy_policy)
            val url2 = "http://docs.example/app/privacypolicy.html"
            spannableStringBuilder.append(
                privacyText,
                AgreementSpan(this, url2, contrastText2),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            it.text = SpannedString(spannableStringBuilder)
        }
        // A transparent highlight hides the tint drawn on tap, and LinkMovementMethod is needed
        // for the ClickableSpans to receive touches at all.
        binding.contentText.highlightColor = AppUtils.getColor(R.color.transparent)
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()

        binding.tipsText.text =
            getString(R.string.protect_user_info_tips, getString(R.string.app_name))
        binding.cancelText.setOnClickListener(AgreeClickListener(this))
        // Confirm closes the dialog first and then runs the callback (agree and continue).
        binding.confirmText.setOnClickListener {
            dismiss()
            // With a null callback, dismissal is the only effect.
            callback?.invoke()
        }
    }

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, ConfirmDialogBinding3> {
        return PrivacyTipsDialogInflater
    }

    /**
     * Inflates without attaching, then adds the view only when asked; attachToRoot true with a
     * null container throws at the !! call.
     */
    object PrivacyTipsDialogInflater :Function3<LayoutInflater, ViewGroup?, Boolean, ConfirmDialogBinding3>{
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ): ConfirmDialogBinding3 {
            val rootView = inflater.inflate(R.layout.dialog_login_privacy_tips, container, false)
            if (attachToRoot) {
                container!!.addView(rootView)
            }
            return ConfirmDialogBinding3.bind(rootView)
        }
    }
}
