/*
 * Opens a tapped banner image full screen through PhotoActivity, using its URL. The tapped view is
 * first stored as the activity's transitionView, and the position is not used.
 */
package app.again.callback

import android.view.View
import app.model2.ImageInfo
import com.valnonix.ai.camera.ui.PhotoActivity
import com.valnonix.ai.camera.ui.again.MakeAgainActivity

/** "图片" 点击查看大图 */
internal class ImageClickHandler(
    private val activity: MakeAgainActivity
) : (ImageInfo, View, Int) -> Unit {

  override fun invoke(imgInfo: ImageInfo, view: View, position: Int) {
    activity.transitionView = view
    PhotoActivity.Launcher.launch(activity, view, imgInfo.url)
  }
}
