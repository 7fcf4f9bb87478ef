/*
 * Ends a template operation: dismisses the loading dialog, reloads the activity's data only on
 * success, and toasts the message either way.
 */
package app.creative.template

import androidx.lifecycle.Observer
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

internal class OperationResultObserver(
    private val activity: CreativeCenterActivity
) : Observer<Pair<Boolean, String>> {
    override fun onChanged(value: Pair<Boolean, String>) {
        activity.loadingDialog.dismissLoading()
        if (value.first) {
            activity.refreshData()
        }
        AppUtils.showToast(value.second)
    }
}
