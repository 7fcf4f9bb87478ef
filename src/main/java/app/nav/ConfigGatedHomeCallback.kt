/*
 * Runs a navigation step through DialogUtils.navigateOrGateInActivity and chooses the direct
 * action from the config's access check. When the check is missing or returns false, the direct
 * action reads the check again when it runs and opens the member page unless the check now passes.
 */
package app.nav

import app.context.RenewActivity
import app.context.WeChatAuthHelper
import app.util.DialogUtils

class ConfigGatedHomeCallback(
    private val mode: Int,
    private val host: RenewActivity,
    private val pageKey: String,
    private val pageName: String,
    private val onGated: () -> Unit,
    private val onDirect: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val accessCheck = WeChatAuthHelper.configBean.accessCheck
        if (accessCheck == null || !accessCheck()) {
            DialogUtils.navigateOrGateInActivity(host, onGated, {
                // The access check is evaluated again when this callback runs
                val recheck = WeChatAuthHelper.configBean.accessCheck
                if (recheck == null || !recheck()) {
                    host.openMemberPage(mode, pageKey, 0, pageName)
                } else {
                    onDirect()
                }
            })
        } else {
            // The check passed up front, so onDirect goes through unchanged.
            DialogUtils.navigateOrGateInActivity(host, onGated, onDirect)
        }
    }
}
