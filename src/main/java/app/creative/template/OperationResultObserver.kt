package app.creative.template

import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

internal class OperationResultObserver(
    private val activity: CreativeCenterActivity
) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(value: Pair<Boolean, String>) {
        activity.configHelper.value.dismissDialog()
        if (value.first) {
            activity.refreshData()
        }
        AppUtils.showToast(value.second)
    }
}
