/*
 * Forwards a tap on the menu icon to the model's onMenuClick with the current uiState and the
 * binding's ivMenu, after a 300 ms repeat-click filter.
 */
package app.community

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.TemplateDetailBinding
import app.view.ViewUtils

class MenuClickListener(view: AppCompatImageView, private val model: ItemInfoModelBase, private val binding: TemplateDetailBinding) :
    OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms; checkable views always pass.
        if (currentTimeMillis - ViewUtils.lastClickTime(this.view) > 300L || this.view is Checkable) {
            ViewUtils.setLastClickTime(this.view, currentTimeMillis)
            // Passes binding.ivMenu as the view argument, not the view handed to onClick.
            model.onMenuClick.invoke(model.uiState, binding.ivMenu)
        }
    }
}
