/*
 * Starts the refund for the given record once the user confirms. The action runs in the activity's
 * lifecycleScope, so it is cancelled if the activity is destroyed first.
 */
package app.miretro

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tools.pay.ui.RefundAndFeedbackAction
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.launch
import app.billing.SubscribeRecord

class RefundConfirmListener(
    private val activity: SubRecordActivity,
    private val record: SubscribeRecord
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.lifecycleScope.launch {
            RefundAndFeedbackAction(record).execute()
        }
    }
}
