package app.member.ui

import android.widget.Checkable
import android.widget.ImageView
import app.view.ViewUtils
import com.dravitro.member.page.MemberActivity

/**
 * Click listener with 300ms debounce for the back button.
 * Finishes the activity when it has a custom entry.
 */
internal class DebouncedBackClickListener(
    private val view: ImageView,
    private val activity: MemberActivity,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        val now = System.currentTimeMillis()
        if (now - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            if (activity.hasCustomEntry) {
                activity.finish()
            }
        }
    }
}
