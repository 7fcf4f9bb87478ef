/*
 * Stores the tapped view on the activity as its transition view, then launches the photo screen
 * for the url from that view.
 */
package app.avatar.select

import android.view.View
import com.valnonix.ai.camera.ui.PhotoActivity
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity

class ImagePreviewLambda(private val activity: DigitalAvatarHeadSelectActivity) :
    (String, View, Int) -> Unit {
    override fun invoke(url: String, view: View, position: Int) {
        activity.transitionView = view
        PhotoActivity.Launcher.launch(activity, view, url)
    }
}
