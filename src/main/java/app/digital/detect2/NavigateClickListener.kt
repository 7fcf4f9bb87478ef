/*
 * Click handler that publishes the shared selected model to modelLiveData once the click check
 * passes, the same push render's success branch makes when needNavigation is set.
 */
package app.digital.detect2

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.view.ViewUtils

/**
 * 防重复点击后，将已选模型发送给共享 ViewModel
 */
class NavigateClickListener(
    private val view: TextView,
    private val fragment: FaceDetectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: 250 ms after the stored time is ignored and 301 ms is accepted; the time is
        // kept on the constructor's view, not v.
        if (currentTimeMillis - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, currentTimeMillis)
            val sharedModel = fragment.sharedModel
            val selectedModel = fragment.sharedModel.selectedModel
            // Nothing is published while no model is selected.
            if (selectedModel != null) {
                sharedModel.modelLiveData.value = selectedModel
            }
        }
    }
}
