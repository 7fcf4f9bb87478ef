/*
 * Ignores long presses; returning false leaves the long click unconsumed.
 */
package app.ui3

import android.view.View

class ItemLongClickListener(
    private val adapter: BaseBindingAdapter,
    position: Int
): View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return false
    }
}
