/*
 * Chooses mode 0 when MemberEntryConfig.openPageDirectly() is true and 1 otherwise, then opens the
 * member page with the guide's fixed request code, whatever page calls it.
 */
package context

import app.config.MemberEntryConfig
import app.context.RenewActivity

/** Request code of the member page opened from the guide; see GuideActivity.onRenewResult. */
const val GUIDE_RENEW_REQUEST_CODE = 1000

/**
 * Opens the member (renew) page, reported under [pageKey] / [pageName]. Its result comes back to
 * the activity's onRenewResult with [GUIDE_RENEW_REQUEST_CODE].
 */
fun RenewActivity.openRenewPage(pageKey: String, pageName: String?) {
    val mode = if (MemberEntryConfig.openPageDirectly()) 0 else 1
    openMemberPage(GUIDE_RENEW_REQUEST_CODE, pageKey, mode, pageName)
}
