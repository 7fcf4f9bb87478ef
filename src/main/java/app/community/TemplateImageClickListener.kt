/*
 * Sends a tap on its image view to the model's onLikeClick with the current uiState, after the 300
 * ms repeat-click filter.
 */
package app.community

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.view.ViewUtils

class TemplateImageClickListener(view: AppCompatImageView, private val model: ItemInfoModelBase) : OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms; checkable views always pass.
        if (currentTimeMillis - ViewUtils.lastClickTime(this.view) > 300L || this.view is Checkable) {
            ViewUtils.setLastClickTime(this.view, currentTimeMillis)
            // A second tap within 300 ms is dropped, so a quick double tap triggers onLikeClick
            // only once.
            model.onLikeClick.invoke(model.uiState)
        }
    }
}
