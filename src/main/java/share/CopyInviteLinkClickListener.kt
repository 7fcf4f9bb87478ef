/*
 * Copies an invite link to the clipboard when the copy-link icon is clicked, then shows a success
 * toast. The link depends on the config held by WeChatAuthHelper and may carry the user's share
 * code from AppPreferences. copyToClipboard gets the fragment's activity through requireActivity,
 * so the dialog must still be attached.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.mkxzg.portrait.gallery.R
import app.ui4.AppUtils
import app.context.WeChatAuthHelper
import text.TextPadder
import app.core.AppPreferences
import app.view.getLastClickTime
import app.view.setLastClickTime

class CopyInviteLinkClickListener(
    private val view: View,
    private val fragment: ImageDialogs
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            (view as ImageView)
            // isVip is a nullable function. When it is null, the comparison sees null rather than
            // true, so the plain link without a code is used.
            val configBean = WeChatAuthHelper.configBean
            // The invite code is only appended when the config flag is set
            val inviteLink = if (configBean.isVip?.invoke() == true) {
                TextPadder.concat(
                    "https://res.app-share.example/static/app/prod/index.html?invitecode=invitecode%3D",
                    AppPreferences.userInfo2.shareCode.toString()
                )
            } else {
                "https://res.app-share.example/static/app/prod/index.html"
            }
            copyToClipboard(
                fragment.requireActivity(),
                inviteLink
            )
            // getString also resolves through the fragment's context, so this step needs the
            // dialog attached as well.
            AppUtils.showToast(fragment.getString(R.string.copy_success))
        }
    }
}
