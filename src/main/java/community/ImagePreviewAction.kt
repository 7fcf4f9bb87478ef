/*
 * Launches PhotoActivity for the tapped image view and URL, but only when the fragment is attached
 * to an activity.
 */
package community

import androidx.appcompat.widget.AppCompatImageView
import com.valnonix.ai.camera.ui.PhotoActivity

class ImagePreviewAction(private val fragment: CommunityListFragment) : Function2<AppCompatImageView, String, Unit> {
    override fun invoke(view: AppCompatImageView, imgUrl: String) {
        val activity = fragment.activity
        if (activity != null) {
            PhotoActivity.Launcher.launch(activity, view, imgUrl)
        }
    }
}
