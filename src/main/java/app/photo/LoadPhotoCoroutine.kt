/*
 * Loads the result image for one chosen effect through the activity's viewModel and writes the
 * outcome into its ratio, loading, message and compareBitmap values. A failed load becomes an
 * empty url. If that failure carries a message, a dialog offers a retry that reselects the same
 * adapter position. LoadPhotoCoroutine wraps the function so it can be passed as a suspend
 * (CoroutineScope) -> Unit block.
 */
package app.photo

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import app.config.LayoutConfig
import app.config.SdkHolder
import app.context.MemberPrefs
import app.renrarel.RenraRelModel
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import com.mkxzg.portrait.gallery.R
import app.result.FailureResult
import app.dialog.ImageCropDialog

suspend fun loadPhotoCoroutine(activity: TransformImageActivity, photo: RenraRelModel, position: Int): Unit {
    val loadImageResult = activity.viewModel.loadImage(photo, activity.params.photoUrl)
    val url = if (loadImageResult.isSuccess) {
        // A success holding null is treated like a failure, and url becomes empty.
        loadImageResult.getOrNull() ?: ""
    } else {
        // Exceptions that are not FailureResult make ex null, so no dialog is shown.
        val ex = loadImageResult.exceptionOrNull() as? FailureResult
        // Offer a retry that reselects the same item
        if (!TextUtils.isEmpty(ex?.message)) {
            val title = ex?.title ?: ""
            val message = ex?.message ?: ""
            val retry = AppUtils.getString2(R.string.retry)
            val dialog = ImageCropDialog.createDialog(
                title, message, AppUtils.getString2(R.string.cancel), retry
            )
            dialog.onConfirm = NotifyAdapterLambda(activity, position)
            // Using the current time as the tag gives each dialog a distinct tag.
            dialog.show(
                activity.supportFragmentManager, System.currentTimeMillis().toString()
            )
        }
        ""
    }
    val hasPay = !TextUtils.isEmpty(url)
    // ratio gets the pair (false, hasPay), and hasPay is true only for a non-empty url.
    activity.viewModel.ratio.setValue(false to hasPay)
    if (TextUtils.isEmpty(url)) {
        activity.viewModel.loading.setValue(true)
    } else {
        activity.viewModel.message.setValue(url)
        val config = LayoutConfig.Builder().build()
        // If loadDrawable returns null, compareBitmap keeps its previous value.
        SdkHolder.sdk.loadDrawable(url, config)?.let {
            activity.viewModel.compareBitmap.setValue(
                ai.camera.age.GenderOptionProvider.toBitmap(it)
            )
        }
    }
    // The count only grows for a non-empty url, and it stops at Int.MAX_VALUE, so the increment
    // never overflows.
    if (AppUtils.isNotEmpty(url) && MemberPrefs.freeTrialCount2 != Int.MAX_VALUE) {
        MemberPrefs.freeTrialCount2 = MemberPrefs.freeTrialCount2 + 1
    }
    return
}

/** Coroutine body for TransformImageActivity: runs [loadPhotoCoroutine] for the chosen effect. */
class LoadPhotoCoroutine(
    private val activity: TransformImageActivity,
    private val photo: RenraRelModel,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadPhotoCoroutine(activity, photo, position)
    }
}
