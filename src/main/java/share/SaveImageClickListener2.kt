/*
 * Saves the dialog's share content as an image when the download icon is clicked. It runs
 * SaveImageCoroutine in the lifecycle scope that AppContextHolder returns for the fragment.
 */
package share

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.context.AppContextHolder
import kotlinx.coroutines.launch
import app.view.getLastClickTime
import app.view.setLastClickTime

class SaveImageClickListener2(
    private val view: View,
    private val fragment: ImageDialogs
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            (view as ImageView)
            // A detached fragment has no context, so the click then does nothing. Otherwise the
            // captured context is passed into the coroutine.
            fragment.context?.let {
                AppContextHolder.getLifecycleScope(fragment).launch {
                    SaveImageCoroutine(fragment, it).run()
                }
            }
        }
    }
}
