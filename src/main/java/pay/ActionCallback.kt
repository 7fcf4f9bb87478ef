/*
 * Ignores the incoming string and hands the stored Sku to the callback, or shows pay success when
 * none is given.
 */
package pay

import app.billing.Sku

class ActionCallback(
    private val callback: ((Sku) -> Unit)?,
    private val target: Sku
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        if (callback != null) {
            callback.invoke(target)
        } else {
            PayManager.showPaySuccess()
        }
    }
}
