package app.creative.edit

import androidx.lifecycle.Observer
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.mkxzg.portrait.gallery.R
import coroutine.CoroutineBuilders
import app.imagecrop.FaceDetectCoroutine
import app.config.SdkHolder
import app.util2.ActionBinder
import livedata.actionLiveData
import app.context.AppContextHolder

/**
 * Only the first path is checked and uploaded, so an empty list throws.
 */
suspend fun checkImageSize(imagePaths: List<String>, activity: CreativeEditActivity) {
    val imagePath = imagePaths.first()
    val options = ActionBinder.defaultConfig()
    val bitmap = SdkHolder.sdk.load(imagePath, options)
    // Pictures must be at least 512 x 768
    if (bitmap != null && bitmap.width >= 512 && bitmap.height >= 768) {
        // Upload starts only after face detection succeeds; otherwise the second callback shows
        // the dialog held in dialogLazy.
        CoroutineBuilders.launch(AppContextHolder.getScope(activity),
            block = FaceDetectCoroutine(imagePath, {
                // The progress dialog shown here is dismissed in UploadResultHandler.
                activity.serviceLazy.value.show(activity.supportFragmentManager, System.currentTimeMillis().toString())

                val viewModel = activity.viewModel
                actionLiveData(HuaweiDeviceCheck(viewModel, imagePath, null))
                    .observe(activity, Observer(UploadResultHandler(activity)))

            }, activity, {
                activity.dialogLazy.value.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
            }, null)
        )
    } else {
        AppUtils.showToast(AppUtils.getString(R.string.creative_template_pic_upload_error_size))
    }
}
