/*
 * Forwards taps on the add tile to the adapter's onAddClick callback, using a per-view timestamp
 * kept by ViewUtils to drop rapid repeats.
 */
package app.gallery.upload

import android.view.View
import android.widget.Checkable
import app.view.ViewUtils
import com.google.android.material.imageview.ShapeableImageView

class AddClickListener(private val view: ShapeableImageView, private val adapter: PictureAdapter) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ViewUtils.getLastClickTime(view)
        // Ignores repeated clicks within 300 ms
        if (currentTimeMillis - lastClickTime > 300L ||
            view is Checkable
        ) {
            // Only accepted taps reset the stamp, so a dropped tap doesn't extend the 300 ms
            // window.
            ViewUtils.setLastClickTime(view, currentTimeMillis)
            adapter.onAddClick?.invoke()
        }
    }
}
