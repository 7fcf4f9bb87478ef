/*
 * Debounces taps on a row's more-action image, forwarding the bound item to the delegate's
 * imageClickListener when set.
 */
package gallery.ui

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.model.UserTemplateModel
import app.view.ViewUtils

class ImageClickListener(view: AppCompatImageView, val owner: TemplateDetailDelegate, val item: UserTemplateModel) :
    View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A tap 200 ms after the last accepted one is dropped, while Checkable views skip this
        // check.
        if (nowTime - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, nowTime)
            owner.imageClickListener?.invoke(item)
        }
    }
}
