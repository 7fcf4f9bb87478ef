/*
 * Single-method callback for a click on the row at position in an adapter.
 */
package app.ui3

import android.view.View

fun interface OnItemClickListener {

    fun onItemClick(adapter: BaseBindingAdapter, view: View, position: Int)
}
