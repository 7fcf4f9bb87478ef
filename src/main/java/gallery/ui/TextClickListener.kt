/*
 * Debounces taps on a row's detail text, forwarding the bound item to the delegate's
 * textClickListener when set.
 */
package gallery.ui

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.model.UserTemplateModel
import app.view.ViewUtils

class TextClickListener(view: AppCompatTextView, val owner: TemplateDetailDelegate, val item: UserTemplateModel) :
    View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, nowTime)
            // Read at click time, so a callback set after binding still fires, and null ignores
            // the tap.
            owner.textClickListener?.invoke(item)
        }
    }
}
