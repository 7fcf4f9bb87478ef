/*
 * Clickable text span that opens a page in the in-app web view and draws its link text in an
 * accent color.
 */
package app.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui4.AppUtils
import com.dravitro.common.base.WebViewActivity
import com.mkxzg.portrait.gallery.R

class AgreementSpan(
    private val fragment: PrivacyTipsDialog,
    private val url: String,
    private val title: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.activity?.apply {
            WebViewActivity.WebViewLauncher.startWithoutFrom(this, url, title.toString())
        }
    }

    /**
     * Drops the default underline and replaces the link color, keeping the other paint settings
     * from the base span.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = AppUtils.getColor(R.color.color_F4B01D)
    }

}
