/*
 * Switches the photo screen between the plain image and the compare view depending on whether a
 * bitmap arrived; a non-null bitmap is also handed to a MultiTaskRunnable posted on the compare
 * view.
 */
package app.photo

import app.view.ViewUtils
import android.graphics.Bitmap
import app.dispatch.MultiTaskRunnable
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class BitmapResultHandler(private val activity: TransformImageActivity) : Function1<Bitmap?, Unit> {


	override fun invoke(bitmap: Bitmap?) {
		if (bitmap != null) {
			ViewUtils.setVisible(activity.binding.photoImage, false)
			ViewUtils.setVisible(activity.binding.compareView, true)
			activity.binding.compareView.post(MultiTaskRunnable(4, activity, bitmap))
		} else {
			ViewUtils.setVisible(activity.binding.photoImage, true)
			ViewUtils.setVisible(activity.binding.compareView, false)
		}
	}


}
