/*
 * Click listener that closes an EditNickNameFragment from an image view and drops a repeat click
 * within 300 ms of the last accepted one.
 */
package app.dialog

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.view.ViewUtils

class ImageDismissClickListener(view: AppCompatImageView,
                                val dialog: EditNickNameFragment) :
        View.OnClickListener {

    val view: View = view

    override fun onClick(v: View) {
        // ignore repeated clicks within 300 ms
        val currentTimeMillis = System.currentTimeMillis()
        // Timing is keyed on the view given to the constructor, not on the clicked v.
        if (currentTimeMillis - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, currentTimeMillis)
            dialog.dismiss()
        }
    }
}
