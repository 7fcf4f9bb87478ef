/*
 * Click handler for a view on SelectPicActivity that opens a SelectPicDialog. The dialog's first
 * option runs RequestPermissionsAction and its second runs RequestStoragePermissionsAction. Clicks
 * are throttled per view through the last-click time kept by ViewUtils.
 */
package app.avatar.model

import android.view.View
import android.widget.Checkable
import app.dialog.SelectPicDialog
import com.valnonix.ai.camera.ui.SelectPicActivity
import com.valnonix.ai.widget.radiusview.RadiusTextView
import app.view.ViewUtils

class DialogClickListener : View.OnClickListener {
    private val view: View
    private val activity: SelectPicActivity

    constructor(view: View, activity: SelectPicActivity) {
        this.view = view
        this.activity = activity
    }

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms unless the view is checkable
        if (currentTimeMillis - ViewUtils.getLastClickTime(view) > 300 || view is Checkable) {
            // The time is stored before the dialog is built, so a second tap within 300 ms is
            // dropped.
            ViewUtils.setLastClickTime(view, currentTimeMillis)
            val radiusView = view as RadiusTextView

            val dialog = SelectPicDialog()
            dialog.onFirstOptionClick = RequestPermissionsAction(activity, dialog)
            dialog.onSecondOptionClick = RequestStoragePermissionsAction(activity, dialog)
            // The dialog class name is used as the fragment tag.
            dialog.show(activity.supportFragmentManager, SelectPicDialog::class.java.name)
        }
    }
}
