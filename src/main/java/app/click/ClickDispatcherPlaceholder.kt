/*
 * Dispatches on kind in onClick. Kind 1 casts target to Activity, so target must be one; any other
 * kind does nothing.
 */
package app.click

import android.app.Activity
import android.view.View

/**
 * Click listener that acts on its target by kind. Kind 1: the toolbar's back button, which
 * closes the target activity.
 */
class ClickDispatcherPlaceholder(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as Activity).finish()
        }
    }
}
