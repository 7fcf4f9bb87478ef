/*
 * Back button handler for SubInfoActivity that passes the click to the activity's back handling.
 */
package app.miretro

import android.view.View
import com.tools.pay.ui.SubInfoActivity

class SubInfoBackClickListener(private val activity: SubInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
