/*
 * Dismisses the share dialog when the close icon is tapped. A tap is dropped if it comes within
 * 300 ms of the last click time stored on the view, unless the view is Checkable.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

class CloseClickListener(view: ImageView, private val fragment: ShareDetailFragment) :
    View.OnClickListener {
    private val it: View = view

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - it.getLastClickTime() > 300 || it is Checkable) {
            it.setLastClickTime(clickTime)
            (it as android.widget.ImageView).also { fragment.dismiss() }
        }
    }
}
