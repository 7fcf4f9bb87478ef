/*
 * Observer that ignores its boolean value; each change triggers a full stats redraw from the
 * activity's own state.
 */
package h9

import androidx.lifecycle.Observer
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Re-renders the creator centre's stats when the balance is shown or masked.
 */
class UploadItem(private val activity: CreativeCenterActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        CreativeCenterActivity.showStats(activity)
    }
}
