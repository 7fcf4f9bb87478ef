/*
 * Routes a tap on a ShapeableImageView to onAvatarClick with the model's current uiState, ignoring
 * taps within 300 ms of the last accepted one.
 */
package app.community

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import app.view.ViewUtils
import com.google.android.material.imageview.ShapeableImageView

class ShapeableImageClickListener(view: ShapeableImageView, private val model: ItemInfoModelBase) : OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms; checkable views always pass.
        if (currentTimeMillis - ViewUtils.lastClickTime(this.view) > 300L || this.view is Checkable) {
            // Only accepted taps restamp the time, so tapping every 200 ms fires at 0, 400 and 800
            // ms.
            ViewUtils.setLastClickTime(this.view, currentTimeMillis)
            model.onAvatarClick.invoke(model.uiState)
        }
    }
}
