/*
 * Opens a RenewMemberDialog from a debounced click on a TextView. A successful renewal then
 * dismisses the hosting MemberDialogFragment.
 */
package app.member.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.context.RenewMemberDialog
import app.view.ViewUtils as ClickUtils

internal class DebouncedDialogClick(
    private val view: TextView,
    private val page: MemberDialogFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        val currentTime: Long = System.currentTimeMillis()
        // The last click time is stored per view through ViewUtils. Example: clicks at 1000 ms and
        // 1250 ms differ by 250, so the second is dropped; a click at 1301 ms passes, while one at
        // exactly 1300 ms does not.
        val lastClick: Long = ClickUtils.getLastClickTime(view)
        // 300毫秒内的重复点击被忽略，Checkable视图除外
        if (currentTime - lastClick > 300 || view is Checkable) {
            ClickUtils.setLastClickTime(view, currentTime)
            val dialog = RenewMemberDialog().apply {
                // Renewal success closes the parent page, which also removes this dialog because
                // it lives in the page's child fragment manager.
                onRenewSuccess = { page.dismiss() }
            }

            // The current time is used as the tag, so each shown dialog gets a distinct tag.
            dialog.show(
                page.childFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
    }
}
