/*
 * Passes a row click and its bound position to the adapter's listener, if any.
 */
package app.ui3

import android.view.View

class ItemClickListener(
    private val adapter: BaseBindingAdapter, private val position: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(adapter, v, position)
    }
}
