/*
 * Click handler that finishes the given withdraw detail activity, whatever view was clicked.
 */
package app.withdraw.ui

import android.view.View
import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity

class CloseOnClickListener(
    private val activity: WithdrawDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
