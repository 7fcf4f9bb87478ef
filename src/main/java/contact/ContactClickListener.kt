/*
 * Applies the same 300 ms debounce as the app's other click listeners, timing on the view it was
 * built with rather than the clicked one. The phone dialog is shown from the activity's fragment
 * manager.
 */
package contact

import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import app.contact.ContactPhoneFragment
import app.view.getLastClickTime
import app.view.setLastClickTime

/**
 * Debounced tap on the contact-centre phone row: opens [ContactPhoneFragment], which shows the
 * service number and offers to dial it.
 */
class ContactClickListener(view: View, private val activity: FragmentActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // Each accepted tap creates a new fragment, shown under a fixed tag.
            ContactPhoneFragment().show(activity.supportFragmentManager, "ContactPhoneFragment")
        }
    }
}
