/*
 * A pre-order walk: a root with children A (holding A1) and B yields root, A, A1, B.
 */
package view.pooling

import android.view.View
import android.view.ViewGroup

/** Yields [view] and then every view in its subtree, depth first. */
suspend fun SequenceScope<View>.collectViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        for (index in 0 until view.childCount) {
            collectViews(view.getChildAt(index))
        }
    }
}
