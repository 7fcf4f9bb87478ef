/*
 * Passes the bound item to the adapter's onItemRemove callback when its delete button is tapped,
 * with the same 300 ms repeat guard keyed on the button's own timestamp.
 */
package app.gallery.upload

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils
import model.UploadFileModel

class ItemClickListener(
    private val view: ImageView,
    private val adapter: PictureAdapter,
    private val item: UploadFileModel,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ViewUtils.getLastClickTime(view)
        // Ignores repeated clicks within 300 ms
        if (currentTimeMillis - lastClickTime > 300L ||
            view is Checkable
        ) {
            ViewUtils.setLastClickTime(view, currentTimeMillis)
            // Nothing happens when no callback is set, though the timestamp is already updated.
            adapter.onItemRemove?.invoke(item)
        }
    }
}
