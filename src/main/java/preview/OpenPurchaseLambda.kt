/*
 * Function object that opens the diamond purchase screen from the preview activity when it is
 * invoked.
 */
package preview

import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity

class OpenPurchaseLambda(private val activity: MakePreviewActivity) : () -> Unit {
    override fun invoke() {
        PurchaseDiamondActivity.Launcher.start(activity)
    }

}
