/*
 * This is the retry action: it casts the recyclerView adapter to RenraRelAdapter and selects the
 * stored position again.
 */
package app.photo

import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class NotifyAdapterLambda(val activity: TransformImageActivity, val position: Int) : () -> Unit {
    override fun invoke() {
        (activity.binding.recyclerView.adapter as RenraRelAdapter).selectItem(
            position
        )
    }
}
