/*
 * Turns a tap on the rounded layout into a picture-source choice: after a 300 ms debounce it
 * builds a SelectPicDialog whose two options request permissions through PermissionRequester and
 * then call ImageCropHelper. The first option asks for camera plus media or storage access and
 * calls takePhoto. The second asks for media or storage access only and calls pickPhoto. Both pass
 * a size limit chosen from the activity's params.transformType, and the image goes to the
 * activity's cropSelectedImage. The dialog closes only after every permission is granted and the
 * helper has been called.
 */
package app.photo

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.Checkable
import app.dialog.SelectPicDialog
import permission.callback.PermissionCallback
import camera.CameraPermissionHandler
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout
import app.util.ImageCropHelper
import gallery.GalleryPermissionHandler
import permission.PermissionRequester
import app.view.ViewUtils

class LayoutClickListener(layout: RadiusLinearLayout, val activity: TransformImageActivity) : View.OnClickListener {
    /**
     * The debounce timestamp, the Checkable test and the later cast all use this stored view, not
     * the v passed to onClick.
     */
    val view: View = layout

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // A tap that comes 300 ms or less after the last recorded one is dropped, unless the view
        // is Checkable. With the last click at 1000, a tap at 1250 gives 250 and is ignored, while
        // one at 1301 passes.
        if ((now - ViewUtils.getLastClickTime(view) > 300) || view is Checkable) {
            // The time is recorded before the dialog is built, so a fast second tap is already
            // filtered out.
            ViewUtils.setLastClickTime(view, now)
            val layout = view as RadiusLinearLayout
            // Each accepted tap gets a fresh dialog, and both option callbacks are set before
            // show.
            val dialog = SelectPicDialog()
            dialog.run {
                // Camera option: needs camera and media access
                onFirstOptionClick = {
                    val perms = when {
                        // From Android 13 (TIRAMISU) the granular READ_MEDIA_* permissions are
                        // requested; older versions use the external storage read and write pair.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
                        )

                        else -> arrayOf(
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }

                    val permissionRequest = PermissionRequester(this@LayoutClickListener.activity).requestPermissions(*perms)
                    permissionRequest.explainCallback = CameraPermissionHandler.INSTANCE
                    permissionRequest.request(object : PermissionCallback {
                        override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
                            // If any permission is denied, the callback returns without
                            // dismissing, so the dialog stays open.
                            if (!allGranted) {
                                return
                            }
                            // Max image size depends on the transform type
                            val maxSize = when (this@LayoutClickListener.activity.params.transformType) {
                                // For example, transformType 12 gives 10240, 4 gives 8192, and any
                                // value not listed gives 1024.
                                1 -> 10240
                                12 -> 10240
                                2, 3, 4, 5, 6, 7 -> 8192
                                else -> 1024
                            }
                            // this@run is the dialog itself, and the chosen photo is delivered to
                            // the activity's cropSelectedImage.
                            ImageCropHelper.takePhoto(
                                this@run,
                                maxSize,
                                callback = this@LayoutClickListener.activity::cropSelectedImage
                            )
                            dialog.dismiss()
                        }
                    })
                }
                // Gallery option: needs media access only
                onSecondOptionClick = {
                    val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }

                    val permissionRequest = PermissionRequester(this@LayoutClickListener.activity).requestPermissions(*perms)
                    permissionRequest.explainCallback = GalleryPermissionHandler.INSTANCE
                    permissionRequest.request(object : PermissionCallback {
                        override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
                            if (!allGranted) {
                                return
                            }
                            val maxSize = when (this@LayoutClickListener.activity.params.transformType) {
                                1 -> 10240
                                12 -> 10240
                                2, 3, 4, 5, 6, 7 -> 8192
                                else -> 1024
                            }
                            // This uses the same size table as the camera path; only the helper
                            // call differs.
                            ImageCropHelper.pickPhoto(
                                this@run,
                                maxSize,
                                callback = this@LayoutClickListener.activity::cropSelectedImage
                            )
                            dialog.dismiss()
                        }
                    })
                }
                // The dialog is shown with its class name as the fragment tag.
                show(
                    this@LayoutClickListener.activity.supportFragmentManager, SelectPicDialog::class.java.name
                )
            }
        }
    }
}
