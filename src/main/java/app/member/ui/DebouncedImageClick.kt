/*
 * Dismisses the MemberDialogFragment from a debounced ImageView click, using the same 300 ms
 * per-view rule as the other debounced click listeners.
 */
package app.member.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils as ClickUtils

internal class DebouncedImageClick(
    private val view: ImageView,
    private val page: MemberDialogFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        val currentTime: Long = System.currentTimeMillis()
        val lastClick: Long = ClickUtils.getLastClickTime(view)
        // 300毫秒内的重复点击被忽略，Checkable视图除外
        if (currentTime - lastClick > 300 || view is Checkable) {
            // The time is recorded before dismissing, so a second tap inside the window is ignored
            // and dismiss is not called twice.
            ClickUtils.setLastClickTime(view, currentTime)
            page.dismiss()
        }
    }
}
