/*
 * Checks an image path for a face. If one is found, it calls onRequestResult. Otherwise it shows a
 * face-detection-failed dialog with cancel and reselect labels. The only action this function
 * wires on that dialog is the positive click, which calls onCancel when one was supplied. Each
 * dialog is tagged with the current time, so separate failures add fragments with different tags.
 */
package app.imagecrop

import androidx.fragment.app.FragmentActivity
import app.dialog.ImageCropDialog
import app.face.FaceDetector
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

/**
 * @param faceImagePath 视频，图片路径.
 * @param onRequestResult 人脸检测检测存在人脸则回调.
 * @param activity 界面.
 */
suspend fun faceDetectCoroutine(
    faceImagePath: String,
    onRequestResult: () -> Unit,
    activity: FragmentActivity,
    onCancel: (() -> Unit)?,
) {
    val hasFace = FaceDetector.hasFaceAt(faceImagePath)
    if (hasFace) {
        onRequestResult.invoke()
    } else {
        val dialog = ImageCropDialog.ImageCropDialogFactory.newInstance(
            title = AppUtils.getString2(R.string.face_detect_failed),
            content = AppUtils.getString2(R.string.face_detect_failed_tips),
            primaryText = AppUtils.getString2(R.string.cancel),
            secondaryText = AppUtils.getString2(R.string.reselect)
        )
        // When onCancel is null, the positive click has no effect here.
        dialog.onPositiveClick = {
            onCancel?.invoke()
        }
        dialog.show(
            activity.supportFragmentManager, "${System.currentTimeMillis()}"
        )
    }
}
