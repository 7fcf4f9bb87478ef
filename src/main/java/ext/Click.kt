/*
 * Extension that wraps a lambda as the view's click listener and passes it the clicked view.
 */
package ext

import android.view.View

/** Sets [action] as this view's click listener. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
