/*
 * Handles the export button: using the same 300 ms debounce, which Checkable views bypass, it
 * calls exportResult on the view's context when that context is a TransformImageActivity.
 */
package app.photo

import android.view.View
import android.widget.Checkable
import com.valnonix.ai.widget.radiusview.RadiusTextView
import app.view.ViewUtils

class TextClickListener(textView: RadiusTextView) : View.OnClickListener {
    val view: View = textView

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if ((now - ViewUtils.getLastClickTime(view) > 300) || view is Checkable) {
            // If the context is not a TransformImageActivity, the tap only records its time.
            ViewUtils.setLastClickTime(view, now)
            // Export: the page saves the made picture to the album
            val textView = view as RadiusTextView
            (textView.context as? com.valnonix.ai.camera.ui.photo.TransformImageActivity)?.exportResult()
        }
    }
}
