/*
 * Runs one publish attempt for the edit screen: it shows a loading dialog, submits the typed text
 * and image paths on the IO dispatcher, then either closes the screen with a success result or
 * stays on it with an error toast. The template path edits an existing post through
 * SubmitMaterialCoroutine and keeps templateId as the published id, while the other path creates
 * one through SubmitTemplateCoroutine and takes the id from the server's reply. The dialog is kept
 * on the activity, so both the success and failure paths dismiss it.
 */
package app.review

import android.app.Activity
import android.content.Intent
import app.analytics.EventReporter
import app.bus.postEvent
import app.dialog.LoadingDialog
import app.error.getErrorMessage
import app.event.PublishCommunityEvent
import app.log.AppLog
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.ui4.AppUtils
import app.ui4.DebugFlags
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublishCoroutine(private val activity: PublishEditActivity) {
    suspend fun run() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.Factory.create(null)
        }
        // A fresh time-based tag is given on each show.
        activity.loadingDialog?.show(
            activity.supportFragmentManager,
            System.currentTimeMillis().toString()
        )
        try {
            val content = activity.binding.etPublishContent.text?.toString() ?: ""
            var publishId: Long
            if (activity.isTemplatePublish()) {
                val repository = activity.viewModel.repository
                val tempId = activity.templateId.toLong()
                // Only String entries are sent; anything else in the adapter list is dropped.
                val submit = activity.imageAdapter.items.filterIsInstance<String>()
                withContext(Dispatchers.IO) {
                    SubmitMaterialCoroutine(content, repository, submit, tempId).run()
                }
                publishId = activity.templateId.toLong()
            } else {
                val repository = activity.viewModel.repository
                val thirdId = activity.thirdId
                val imageTaskId = activity.imageTaskId
                val submit = activity.imageAdapter.items.filterIsInstance<String>()
                val data = withContext(Dispatchers.IO) {
                    SubmitTemplateCoroutine(content, repository, submit, thirdId, imageTaskId).run()
                }
                // A reply that is not a String or not a number throws here and ends in the catch
                // block like a failed request.
                publishId = (data as String).toLong()
            }
            postEvent(PublishCommunityEvent(publishId))
            // Only the create path is reported, with thirdId and the image count.
            if (!activity.isTemplatePublish()) {
                EventReporter.report(
                    "",
                    hashMapOf(
                        "template_id" to activity.thirdId,
                        "number" to activity.imageAdapter.itemCount
                    )
                )
            }
            activity.loadingDialog?.dismiss()
            AppUtils.showToast(activity.getString(R.string.publish_success))
            val intent = Intent().apply {
                putExtra("result_param_publish_success", true)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } catch (e: Exception) {
            activity.loadingDialog?.dismiss()
            // The exception's own message is preferred; the generic failure text is used when
            // getErrorMessage gives null.
            AppUtils.showToast(
                getErrorMessage(e)
                    ?: activity.getString(R.string.publish_failed_tips)
            )
            val tag = activity.tag
            // Debug builds log the failure under the activity's tag
            if (DebugFlags.isDebug()) {
                val message = "" + e
                AppLog.e(
                    null,
                    LogFormatter.format(TagFormatter.format(AppLog, tag ?: "REFACE_TAG", '['), "", message)
                )
            }
        }
    }
}
