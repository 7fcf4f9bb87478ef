/*
 * Switches a view between VISIBLE and GONE from one boolean.
 */
package app.view

import android.view.View

/** Shows this view when [condition] holds, otherwise removes it from layout (GONE). */
fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}
