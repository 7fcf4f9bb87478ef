/*
 * Turns a payment error into either a callback call carrying the stored Sku, code and message, or
 * an OK-only ConfirmDialog that shows the message.
 */
package pay

import android.app.Activity
import app.billing.Sku
import com.mkxzg.portrait.gallery.R

class ErrorMessageHandler(
    private val callback: ((Sku, Int, String) -> Unit)?,
    private val target: Sku,
    private val activity: Activity
) : Function3<String, Int, String, Unit> {

    /**
     * The first string argument is never used, and only the code and message go on.
     */
    override fun invoke(p1: String, p2: Int, p3: String) {
        if (callback != null) {
            callback.invoke(target, p2, p3)
        } else {
            val d = ConfirmDialog(activity)
            d.setMessage(p3)
            d.setPositiveButton(activity.getString(R.string.ok))
            d.show()
        }
    }
}
