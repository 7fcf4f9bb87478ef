/*
 * Shares the dialog's share content as a bitmap when the WeChat icon is clicked. It runs
 * ShareDialogBitmapCoroutine in the lifecycle scope that AppContextHolder returns for the
 * fragment, after the same 300 ms throttle used by the other buttons.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.context.AppContextHolder
import kotlinx.coroutines.launch
import app.view.getLastClickTime
import app.view.setLastClickTime

class ShareBitmapClickListener(
    private val view: View,
    private val fragment: ImageDialogs
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            (view as ImageView)
            // Unlike the save listener, this one does no context check; the coroutine checks for
            // the activity itself.
            AppContextHolder.getLifecycleScope(fragment).launch {
                ShareDialogBitmapCoroutine(fragment).run()
            }
        }
    }
}
