/*
 * Extends the library's drag callback with start and end hooks, so one implementer receives all
 * three phases of a gesture.
 */
package drag

import com.luck.picture.lib.photoview.OnViewDragListener

/**
 * PhotoView drag callbacks: onDrag is PictureSelector's OnViewDragListener (called by PhotoView
 * for each move while the image is not zoomed); onDragStart/onEndDrag bracket a drag gesture.
 */
interface ViewDragListener : OnViewDragListener {
    fun onDragStart()

    override fun onDrag(dx: Float, dy: Float)

    fun onEndDrag()
}
