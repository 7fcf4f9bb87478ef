/*
 * After the 300 ms repeat-click filter, a tap on the text view calls onMakeAgainClick with the
 * template id when templateUseStatus is 1, and otherwise shows the template_can_not_use toast.
 */
package app.community

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.ui4.AppUtils
import app.view.ViewUtils
import com.mkxzg.portrait.gallery.R

class TemplateTextClickListener(view: AppCompatTextView, private val model: ItemInfoModelBase) : OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms; checkable views always pass.
        if (currentTimeMillis - ViewUtils.lastClickTime(this.view) > 300L || this.view is Checkable) {
            ViewUtils.setLastClickTime(this.view, currentTimeMillis)
            val uiState = model.uiState
            // Any other status takes the toast path, but the tap is still stamped, so a retry
            // within 300 ms is ignored.
            if (uiState.templateUseStatus == 1)
                model.onMakeAgainClick.invoke(uiState.templateId)
            else
                AppUtils.showToast(R.string.template_can_not_use)
        }
    }
}
