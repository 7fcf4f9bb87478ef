/*
 * Drops repeated taps on an empty thumbnail slot and calls the adapter's onPhotoClick with a null
 * photo, which lets receivers tell a placeholder from a real image.
 */
package app.adapter

import android.view.View
import android.widget.Checkable
import com.google.android.material.imageview.ShapeableImageView
import app.model2.HistoryItemUiState
import app.view.ViewUtils

class HistoryPlaceholderClickListener(
    val view: View,
    val adapter: HistoryAdapter,
    val item: HistoryItemUiState
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Any view that implements Checkable skips the 300 ms check and fires on every tap.
        val lastClickTime = ViewUtils.getLastClickTime(view);

        // ignore repeated clicks within 300 ms, except on checkable views
        if ((currentTime - lastClickTime) > 300L || view is Checkable) {
            //save current click time
            ViewUtils.setLastClickTime(view, currentTime)

            val clView = view as ShapeableImageView
            adapter.onPhotoClick?.invoke(null, item)
        }
    }
}
