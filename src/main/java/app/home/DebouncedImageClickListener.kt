/*
 * Hides the home fragment's task tips when an image is tapped, dropping any tap that comes within
 * 300 ms of the last one recorded on that view.
 */
package app.home

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

class DebouncedImageClickListener(private val view: ImageView, private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A tap at 1250 ms after one at 1000 ms is dropped; Checkable views are never filtered.
        if (currentTime - (view as View).getLastClickTime() <= 300 && view !is Checkable) return
        view.setLastClickTime(currentTime)
        fragment.hideTaskTips()
    }
}
