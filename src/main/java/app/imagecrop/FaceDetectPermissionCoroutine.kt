/*
 * Runs the same face check as faceDetectCoroutine. On failure, the dialog's positive action
 * requests media read permissions instead of cancelling. CropPermissionCallback then reopens image
 * selection for the given cropType and dismisses this same dialog, but only if every permission is
 * granted. MiscHelper is set as the explain callback before the request is made.
 */
package app.imagecrop

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.dialog.ImageCropDialog
import app.face.FaceDetector
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import permission.PermissionRequester
import app.util.MiscHelper

suspend fun faceDetectPermissionCoroutine(
    faceImagePath: String,
    onRequestResult: () -> Unit,
    activity: FragmentActivity,
    cropType: Int,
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
        dialog.onPositiveClick = {
            PermissionRequester(activity).requestPermissions(
                *(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        android.Manifest.permission.READ_MEDIA_VIDEO,
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    )
                } else {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                })
            ).apply { explainCallback = MiscHelper }.request(
                CropPermissionCallback(cropType, activity, dialog)
            )
        }
        // The tag is the current time in milliseconds, so failures shown one after another get
        // different tags.
        dialog.show(
            activity.supportFragmentManager, "${System.currentTimeMillis()}"
        )
    }
}
