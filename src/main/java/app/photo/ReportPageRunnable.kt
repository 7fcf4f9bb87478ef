/*
 * Calls RenewActivity.checkLoginAndOpen with the activity's memberReportPrefix and a page tag,
 * then removes any pending progressRunnable from the activity's handler.
 */
package app.photo

import app.context.RenewActivity
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

public class ReportPageRunnable(val activity: TransformImageActivity) : Runnable {
    override fun run() {
        RenewActivity.checkLoginAndOpen(
            activity, activity.params.memberReportPrefix, "page_photo_transform"
        )
        activity.handler.removeCallbacks(activity.progressRunnable)
    }
}
