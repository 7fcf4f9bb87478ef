/*
 * Click listener that finishes the given crop activity whenever its view is clicked.
 */
package app.imagecrop

import android.view.View
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity

class CloseActivityClickListener(
    private val activity: ImageCropActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }

}
