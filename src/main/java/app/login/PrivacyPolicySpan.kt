/*
 * Clickable link span: a tap opens WebViewActivity with the link triple's second value and then
 * its first, leaving the third unused here. The text is drawn without underline in the
 * color_FFAF07 resource.
 */
package app.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dravitro.common.base.WebViewActivity
import com.mkxzg.portrait.gallery.R
import kotlin.Triple
import app.ui4.AppUtils

// 链接点击后用 WebViewActivity 打开，文字无下划线
class PrivacyPolicySpan(private val owner: LoginDialogFragment
                        , private val linkInfo: Triple<String, String, String>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When the fragment has no activity, the tap does nothing, not even clearing the
        // highlight.
        owner.activity?.let {
            WebViewActivity.start(it,linkInfo.second,linkInfo.first)
            (widget as TextView).highlightColor =
                AppUtils.getColor(android.R.color.transparent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = AppUtils.getColor(R.color.color_FFAF07)
    }
}
