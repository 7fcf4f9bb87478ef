/*
 * Runnable that, for any non-zero type, starts loading the image at the path in extra for an
 * ImageCropActivity and styles that activity's crop overlay. The image work is launched in the
 * activity's lifecycle scope. The overlay is then configured directly on the calling thread
 * through a series of setters.
 */
package app.dispatch

import android.graphics.Color
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import com.mkxzg.portrait.gallery.R
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import coroutine.CoroutineBuilders
import imagecrop.CropImageInBackground
import app.view.ViewUtils

class ImageCropSetupRunnable(val type: Int, val target: Any, val extra: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val callback = target as MemberPayFragment.StateCallback
                throw NullPointerException()
            }
            else -> {
                val w = target as ImageCropActivity
                val path = extra as String
                // 在后台加载输入图片
                val scope = AppContextHolder.getLifecycleScope(w)
                // CropImageInBackground receives both the path and the activity, and runs in that
                // activity's lifecycle scope rather than a global one.
                CoroutineBuilders.launch(
                    scope,
                    null,
                    0,
                    CropImageInBackground(path, w, null),
                    3
                )

                // The dimmed border, crop frame and grid all use the same 1dp resource converted
                // to pixels, and the border and frame share the white color.
                w.mOverlayView.setDimmedColor(Color.parseColor("#80000000"))
                w.mOverlayView.setDimmedBorderColor(ContextCompat.getColor(w, R.color.white))
                w.mOverlayView.setDimmedStrokeWidth(ViewUtils.dimenToPx(R.dimen.dp_1))
                // The dimmed layer is rectangular rather than circular, and the crop frame is
                // drawn on top of it.
                w.mOverlayView.setCircleDimmedLayer(false)
                w.mOverlayView.setShowCropFrame(true)

                // 设置遮罩层可拖动
                w.mOverlayView.setDragFrame(true)
                // Dragging is enabled while smooth recentering is turned off.
                w.mOverlayView.setDragSmoothToCenter(false)
                w.mOverlayView.setCropFrameColor(ContextCompat.getColor(w, R.color.white))
                w.mOverlayView.setCropFrameStrokeWidth(ViewUtils.dimenToPx(R.dimen.dp_1))
                w.mOverlayView.setShowCropGrid(true)
                w.mOverlayView.setCropGridRowCount(2)
                w.mOverlayView.setCropGridColumnCount(2)
                w.mOverlayView.setCropGridColor(Color.parseColor("#80FFFFFF"))
                w.mOverlayView.setCropGridStrokeWidth(ViewUtils.dimenToPx(R.dimen.dp_1))
            }
        }
    }
}
