/*
 * Dispatches a dialog's positive click by kind. For kind 1 it starts the unsubscribe in the
 * activity's lifecycle scope, so the request is cancelled if the activity is destroyed.
 */
package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.launch
import pay.cancelSubscription

/**
 * Positive button of a confirm dialog. Kind 1: the subscription page's "cancel renewal" dialog,
 * which sends the unsubscribe request.
 */
class ConfirmClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 1 does nothing.
        when (kind) {
            1 -> {
                // Kind 1 requires a SubInfoActivity target. Any other target throws
                // ClassCastException here.
                val activity = target as SubInfoActivity
                activity.lifecycleScope.launch { cancelSubscription(activity) }
            }
        }
    }
}
