/*
 * Does nothing unless the view's layout params support margins; assigning them again requests a
 * new layout.
 */
package views

import android.view.View
import android.view.ViewGroup

/** Sets the start margin of [view] to [px]. */
fun setMarginStart(px: Int, view: View) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = px
    view.layoutParams = params
}
