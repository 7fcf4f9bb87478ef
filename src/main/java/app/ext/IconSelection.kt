/*
 * Setters for the view's selected flag, which picks the matching state of selector drawables.
 */
package app.ext

import android.view.View

/** Shows the selected state of a tab icon (its drawable selector). */
fun View.setSelectedIcon() {
    isSelected = true
}

/** Shows the normal state of a tab icon. */
fun View.setUnselectedIcon() {
    isSelected = false
}
