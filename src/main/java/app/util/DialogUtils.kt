/*
 * Builds every gate from requireLogin. The login check runs first and the member check runs inside
 * its callback, so membership is read only once the user is logged in. Login state comes from
 * AppPreferences.isLogin at call time, and each login dialog is tagged with the current time in
 * milliseconds.
 */
package app.util

import app.config.MemberEntryConfig
import app.context.BaseMemberFragment
import app.context.RenewActivity
import app.context.WeChatAuthHelper
import app.core.AppPreferences
import app.login.LoginDialogFragment

/**
 * Login and membership gates in front of member-only actions (tabs); the reward-ad gate of the
 * template preview (a stand-in that lets the action run).
 * A user who is not logged in gets the login dialog first; a logged-in user who is not a member is
 * sent to the member page with the request code, and the page's result comes back through the
 * host's onRenewResult(requestCode, result). Only a member runs the action directly.
 */
object DialogUtils {

    /**
     * Anything but an explicit true counts as non-member, including a missing check function or a
     * null result.
     */
    private fun isMember(): Boolean = WeChatAuthHelper.configBean.isVipCheck?.invoke() == true

    /** Runs [onOk] once the user is logged in: now, or after the login dialog succeeds. */
    @JvmStatic
    fun requireLogin(activity: RenewActivity, onOk: () -> Unit) {
        if (AppPreferences.isLogin) {
            onOk()
        } else {
            // The action is attached before show, so it is already in place when the dialog
            // appears.
            LoginDialogFragment().apply {
                this.onCompleted = onOk
            }.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * Runs [onOk] for a logged-in member. Otherwise logs in first, then opens the member page
     * (report prefix [pageKey], source [pageName]) with [requestCode].
     */
    @JvmStatic
    fun requireMember(activity: RenewActivity, pageKey: String, pageName: String?, requestCode: Int, onOk: () -> Unit) {
        requireLogin(activity) {
            if (isMember()) {
                onOk()
            } else {
                // Mode 0 when MemberEntryConfig allows opening the page directly, otherwise 1.
                // openMemberPage receives it together with the request code, page key and page
                // name.
                val mode = if (MemberEntryConfig.openPageDirectly()) 0 else 1
                activity.openMemberPage(requestCode, pageKey, mode, pageName)
            }
        }
    }

    /**
     * The reward-ad gate in front of a template action on the preview page. Stand-in for the ad SDK
     * (not served here): the ad counts as watched at once and [onOk] runs.
     */
    @JvmStatic
    fun showRewardAd(activity: RenewActivity, pageKey: String, pageName: String?, requestCode: Int, onOk: () -> Unit) {
        // All arguments are ignored, and onOk runs synchronously.
        onOk()
    }

    /**
     * Runs [onProceed] when the user is logged in; otherwise calls [onGated] and shows the login
     * dialog, which runs [onProceed] after a successful login.
     */
    @JvmStatic
    fun navigateOrGateInActivity(host: RenewActivity, onGated: () -> Unit, onProceed: () -> Unit) {
        if (AppPreferences.isLogin) {
            onProceed()
        } else {
            // onGated runs before the dialog is shown, so the host can react to the gate first.
            onGated()
            LoginDialogFragment().apply {
                this.onCompleted = onProceed
            }.show(host.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /** Same as [navigateOrGateInActivity] for a member fragment (dialog in its child manager). */
    @JvmStatic
    fun navigateOrGateInFragment(host: BaseMemberFragment, onGated: () -> Unit, onProceed: () -> Unit) {
        if (AppPreferences.isLogin) {
            onProceed()
        } else {
            onGated()
            // The child fragment manager ties the dialog to the fragment rather than to its
            // activity.
            LoginDialogFragment().apply {
                this.onCompleted = onProceed
            }.show(host.childFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
