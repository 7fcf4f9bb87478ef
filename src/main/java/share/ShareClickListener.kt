/*
 * Launches ShareBitmapCoroutine on the fragment's lifecycleScope when the WeChat share icon is
 * tapped. Repeat taps within 300 ms are ignored, and the launched work is cancelled with the
 * fragment's lifecycle.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.view.getLastClickTime
import app.view.setLastClickTime
import kotlinx.coroutines.launch

class ShareClickListener(view: ImageView, private val fragment: ShareDetailFragment) :
    View.OnClickListener {
    private val it: View = view

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - it.getLastClickTime() > 300 || it is Checkable) {
            it.setLastClickTime(clickTime)
            (it as android.widget.ImageView).also {
                fragment.lifecycleScope.launch {
                    ShareBitmapCoroutine(
                        fragment
                    ).run()
                }
            }
        }
    }
}
