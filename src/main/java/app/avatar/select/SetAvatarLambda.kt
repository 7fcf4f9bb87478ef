/*
 * Starts the download of the current item's image when invoked, and does nothing if there is no
 * item or url.
 */
package app.avatar.select

import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity

class SetAvatarLambda(private val activity: DigitalAvatarHeadSelectActivity) : () -> Unit {
    override fun invoke() {
        activity.currentItem?.url?.let { imageUrl ->
            activity.getViewModel().downloadImage(activity, imageUrl)
        }
    }
}
