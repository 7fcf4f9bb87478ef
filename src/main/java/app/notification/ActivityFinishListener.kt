/*
 * Closes the given NotificationActivity when the view it is attached to is clicked.
 */
package app.notification

import android.view.View
import com.valnonix.ai.camera.ui.notification.NotificationActivity

class ActivityFinishListener(private val activity: NotificationActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.finish()
  }
}
