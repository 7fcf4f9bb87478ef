/*
 * WebView client for WebViewActivity. http and https links load in the WebView as usual, any other
 * scheme is sent out as an ACTION_VIEW intent, and the loading view is hidden when a page
 * finishes.
 */
package app.ui3

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.view.ViewUtils
import com.dravitro.common.base.WebViewActivity

class WebPageClient(@JvmField val activity: WebViewActivity) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            super.shouldOverrideUrlLoading(view, url)
        } else {
            // Non-web schemes are handed over to other apps
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
            }
            // Returns true even when no app could open the link, so the WebView never loads a
            // non-web scheme itself.
            return true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ViewUtils.hide(activity.binding.loadingView)
    }
}
