/*
 * Drops repeated taps on one loaded thumbnail and reports that thumbnail's ImageInfo, together
 * with its history entry, through the adapter's onPhotoClick.
 */
package app.adapter

import android.view.View
import android.widget.Checkable
import com.google.android.material.imageview.ShapeableImageView
import app.model2.HistoryItemUiState
import app.model2.ImageInfo
import app.view.ViewUtils

class HistoryPhotoClickListener(
    val view: View,
    val adapter: HistoryAdapter,
    val photo: ImageInfo,
    val item: HistoryItemUiState
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The time is stored only when a tap is accepted, so the 300 ms window counts from the
        // last accepted tap and not from rejected ones.
        val lastClickTime = ViewUtils.getLastClickTime(view);

        // ignore repeated clicks within 300 ms, except on checkable views
        if ((currentTime - lastClickTime) > 300L || view is Checkable) {
            //save current click time
            ViewUtils.setLastClickTime(view, currentTime)

            val clView = view as ShapeableImageView
            adapter.onPhotoClick?.invoke(photo, item)
        }
    }
}
