/*
 * Shows a confirmation dialog before any refund starts. The dialog has a fixed message and an OK
 * button, and that button's RefundConfirmListener starts the refund for the same activity and
 * record.
 */
package app.miretro

import android.view.View
import com.mkxzg.portrait.gallery.R
import com.tools.pay.ui.SubRecordActivity
import app.billing.SubscribeRecord
import pay.ConfirmDialog

class RefundDialogClickListener(
    private val activity: SubRecordActivity,
    private val record: SubscribeRecord
) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfirmDialog(activity).apply {
            setMessage("退款之后您将不再免费享受会员服务，确认退款吗")
            setPositiveButton(
                text = activity.getString(R.string.ok),
                listener = RefundConfirmListener(activity, record),
            )
        }.show()
    }
}
