/*
 * Thin wrappers that send guide gating to DialogUtils.
 */
package dialog

import app.context.RenewActivity
import app.util.DialogUtils

/** Runs [block] once the user is logged in (the login dialog is shown first when needed). */
fun showDialogThen(activity: RenewActivity, block: () -> Unit) {
    // The check and the login dialog belong to DialogUtils.requireLogin, and this function only
    // forwards.
    DialogUtils.requireLogin(activity, block)
}

/**
 * The member gate of the guide: a logged-in member runs [action] at once; anyone else logs in and
 * is sent to the member page with [requestCode]. When that page reports a purchase, the activity's
 * onRenewResult continues with [finishAction]'s step (GuideActivity goes on to the main screen).
 */
fun showGuideDialog(
    requestCode: Int,
    activity: RenewActivity,
    pageKey: String,
    pageName: String?,
    action: () -> Unit,
    finishAction: () -> Unit
) {
    // Hands action and the page details to DialogUtils.requireMember, which decides whether action
    // runs now.
    DialogUtils.requireMember(activity, pageKey, pageName, requestCode, action)
}
