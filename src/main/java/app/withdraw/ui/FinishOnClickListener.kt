/*
 * Click handler that finishes its host activity.
 */
package app.withdraw.ui

import android.view.View
import app.ui3.BaseActivity
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class FinishOnClickListener(
    private val host: BaseActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 requires a WithdrawActivity host; any other kind requires a MakeResultActivity,
        // or the cast throws.
        if (kind == 0) {
            (host as WithdrawActivity).finish()
        } else {
            (host as MakeResultActivity).finish()
        }
    }
}
