/*
 * Back button handler for SubRecordActivity that passes the click to the activity's back handling.
 */
package app.miretro

import android.view.View
import com.tools.pay.ui.SubRecordActivity

class RecordBackClickListener(private val activity: SubRecordActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
