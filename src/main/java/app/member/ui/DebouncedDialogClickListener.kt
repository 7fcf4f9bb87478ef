/*
 * Opens RenewMemberDialog when the TextView is clicked. Clicks that come within 300 ms of the last
 * accepted click are ignored, unless the view is Checkable. The dialog's renewal callback finishes
 * MemberActivity through FinishActivityAction.
 */
package app.member.ui

import android.widget.Checkable
import android.widget.TextView
import app.context.RenewMemberDialog
import app.view.ViewUtils
import com.dravitro.member.page.MemberActivity

/**
 * Click listener with 300ms debounce for a TextView.
 * Shows RenewMemberDialog, which finishes the activity on renewal.
 */
internal class DebouncedDialogClickListener(
    private val view: TextView,
    private val activity: MemberActivity,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        val now = System.currentTimeMillis()
        // The time is recorded only when a click passes. For example, clicks at 1000, 1200 and
        // 1400 ms: 1200 is dropped (200 ≤ 300), and 1400 passes (400 > 300 from the stored 1000).
        if (now - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            val dialog = RenewMemberDialog()
            dialog.onRenewSuccess = FinishActivityAction(activity)
            // The current time in milliseconds is the fragment tag.
            dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
