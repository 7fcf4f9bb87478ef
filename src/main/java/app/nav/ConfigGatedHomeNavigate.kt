/*
 * Does the same gated navigation for a BaseMemberFragment host using navigateOrGateInFragment.
 * When the config's access check is missing or returns false, the direct action re-reads the check
 * when it runs and calls handleAction with the fixed home key unless the check now passes.
 */
package app.nav

import app.context.BaseMemberFragment
import app.context.WeChatAuthHelper
import app.util.DialogUtils

class ConfigGatedHomeNavigate(
    private val mode: Int,
    private val host: BaseMemberFragment,
    private val onGated: () -> Unit,
    private val onDirect: () -> Unit
) : () -> Unit {
    /**
     * This key and name are passed to handleAction only when the recheck fails.
     */
    private val pageKey = "home"
    private val pageName = "page_home"

    override fun invoke() {
        val accessCheck = WeChatAuthHelper.configBean.accessCheck
        if (accessCheck == null || !accessCheck()) {
            DialogUtils.navigateOrGateInFragment(host, onGated, {
                // The access check is evaluated again when this callback runs
                val recheck = WeChatAuthHelper.configBean.accessCheck
                if (recheck == null || !recheck()) {
                    host.handleAction(mode, pageKey, 0, pageName)
                } else {
                    onDirect()
                }
            })
        } else {
            DialogUtils.navigateOrGateInFragment(host, onGated, onDirect)
        }
    }
}
