/*
 * Opens a full view of one publish image through PhotoActivity, passing the tapped image view and
 * its path; a tap within 300 ms of the last one on the same view is ignored unless the view
 * implements Checkable.
 */
package app.review

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.binding2.PublishImageBinding
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.PhotoActivity

/**
 * 预览图片点击交互
 */
class ImagePreviewClickListener(private val view: ImageView, private val adapter: PublishImageAdapter, private val binding: PublishImageBinding, private val imagePath: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curTime = System.currentTimeMillis()
        if (curTime - getLastClickTime(view) > 300 || view is Checkable) {
            setLastClickTime(view, curTime)
            PhotoActivity.Launcher.launch(adapter.context!!, binding.ivPublishImage, imagePath)
        }
    }
}
