/*
 * Contract for visiting a view tree, with one call per view and a closing reset.
 */
package app.viewtree

import android.view.View

/**
 * Callback run over the views of a view tree: [onView] for each view, [onReset] when a walk ends.
 */
interface ViewCallback {
    fun onView(view: View)

    fun onReset()
}
