/*
 * Copies a share link to the clipboard and shows a toast when the copy icon is tapped, using the
 * same 300 ms debounce as the other share listeners.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.context.WeChatAuthHelper
import app.core.AppPreferences
import app.ui4.AppUtils
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.mkxzg.portrait.gallery.R

class CopyLinkClickListener(view: ImageView, private val fragment: ShareDetailFragment) :
    View.OnClickListener {
    private val it: View = view

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - it.getLastClickTime() > 300 || it is Checkable) {
            it.setLastClickTime(clickTime)
            (it as android.widget.ImageView).also {
                // VIP users, whose isVip returns true, get the link with their bizId appended as
                // the invite code. When isVip is null, or returns null or false, the plain link is
                // used.
                val shareUrl =
                    if (WeChatAuthHelper.configBean.isVip?.invoke() == true)
                        "https://share.example/static/app/prod/index.html?invitecode=invitecode%3D" +
                            AppPreferences.userInfo2.bizId.toString()
                    else "https://share.example/static/app/prod/index.html"
                // requireActivity throws if the fragment is no longer attached to an activity.
                copyToClipboard(fragment.requireActivity(), shareUrl)
                AppUtils.showToast(fragment.getString(R.string.copy_success))
            }
        }
    }
}
