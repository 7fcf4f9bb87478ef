/*
 * Enlarges a view's touch target: when run, it takes the view's hit rectangle in parent
 * coordinates and installs a grown copy as the parent's touch delegate.
 */
package app.ui4

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

class TouchAreaExpander(
    val view: View,
    val parentView: View,
    val expandPx: Int
): Runnable {

    override fun run() {
        val hit = Rect().also(view::getHitRect)

        // Each side moves outward by expandPx, e.g. hit rect 0,0,40,40 with expandPx 10 becomes
        // -10,-10,50,50.
        with(hit) {
            top -= expandPx
            bottom += expandPx
            left -= expandPx
            right += expandPx

        }
        parentView.touchDelegate =  TouchDelegate(hit,view)
    }
}
