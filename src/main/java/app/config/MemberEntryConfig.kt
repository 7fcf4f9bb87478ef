package app.config

import app.settings.FullScreenSettings

/** How RenewActivity.checkLoginAndOpen opens the member page. */
object MemberEntryConfig {
    /** True: open the member page itself; false: load the SKUs and show the member dialog. */
    fun openPageDirectly(): Boolean = FullScreenSettings.openFullScreen
}
