/*
 * Starts the welfare wallet screen from the activity captured at construction when invoked as a
 * callback.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity

class WelfareWalletLauncher(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        WelfareWalletActivity.Launcher.start(activity)
    }
}
