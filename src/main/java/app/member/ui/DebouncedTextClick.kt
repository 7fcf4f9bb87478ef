/*
 * Starts the contact-service lookup from a debounced TextView click. The suspending fetch runs in
 * the fragment's lifecycleScope, so it is cancelled if the fragment's lifecycle is destroyed
 * before the phone number arrives.
 */
package app.member.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.view.ViewUtils as ClickUtils

internal class DebouncedTextClick(
    private val view: TextView,
    private val page: MemberDialogFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        val currentTime: Long = System.currentTimeMillis()
        val lastClick: Long = ClickUtils.getLastClickTime(view)
        // 300毫秒内的重复点击被忽略，Checkable视图除外
        if (currentTime - lastClick > 300 || view is Checkable) {
            ClickUtils.setLastClickTime(view, currentTime)
            // A new ServicePhoneFetcher is created for each accepted click, so it holds no state
            // between clicks.
            page.lifecycleScope.launch {
                ServicePhoneFetcher(page).fetch()
            }
        }
    }
}
