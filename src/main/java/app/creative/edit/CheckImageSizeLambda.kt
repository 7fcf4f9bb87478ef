/*
 * Checks that the first picked picture is large enough, then runs faceDetectCoroutine and uploads
 * that picture. checkImageSize loads the bitmap through SdkHolder.sdk and launches the coroutine
 * in the activity's scope. One callback shows activity.service and starts TemplatePicUploader, and
 * the other shows activity.dialog. The upload result reaches UploadResultHandler through an
 * observed LiveData.
 */
package app.creative.edit

import androidx.lifecycle.Observer
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.mkxzg.portrait.gallery.R
import coroutine.CoroutineBuilders
import app.imagecrop.faceDetectCoroutine
import kotlinx.coroutines.CoroutineScope
import app.config.SdkHolder
import app.util2.ActionBinder
import livedata.actionLiveData
import app.context.AppContextHolder

suspend fun checkImageSize(imagePaths: List<String>, activity: CreativeEditActivity) {
    // Only the first path is checked; an empty list throws NoSuchElementException.
    val imagePath = imagePaths.first()
    val options = ActionBinder.defaultConfig()
    // A null bitmap falls into the toast branch. For example, 600 x 900 passes, while 600 x 700
    // fails on height.
    val bitmap = SdkHolder.sdk.load(imagePath, options)
    // Pictures must be at least 512 x 768
    if (bitmap != null && bitmap.width >= 512 && bitmap.height >= 768) {
        CoroutineBuilders.launch(AppContextHolder.getScope(activity),
            block = { faceDetectCoroutine(imagePath, {
                activity.service.show(activity.supportFragmentManager, System.currentTimeMillis().toString())

                val viewModel = activity.viewModel
                // The view model is copied into a local before the builder lambda. The LiveData is
                // observed with the activity as lifecycle owner, so the result is delivered only
                // while the activity is active.
                actionLiveData<Pair<Boolean, String>> { TemplatePicUploader(viewModel, imagePath).upload(this) }
                    .observe(activity, Observer(UploadResultHandler(activity)))

            }, activity, {
                activity.dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
            }) }
        )
    } else {
        AppUtils.showToast(AppUtils.getString(R.string.creative_template_pic_upload_error_size))
    }
}

/** Coroutine body for CreativeEditActivity: checks the size of the first picked picture, then uploads it. */
class CheckImageSizeLambda(
    private val photos: List<model.UploadFileModel>,
    private val activity: CreativeEditActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each UploadFileModel becomes its url, so photos must be non-empty.
        checkImageSize(photos.map { it.url }, activity)
    }
}
