/*
 * Opens the diamond purchase screen when invoked; it serves as the action of the not-enough-coins
 * dialog.
 */
package app.avatar.select

import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity

class PurchaseLambda(private val activity: DigitalAvatarHeadSelectActivity) : () -> Unit {
    override fun invoke() {
        PurchaseDiamondActivity.Launcher.start(activity)
    }
}
