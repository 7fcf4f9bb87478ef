/*
 * Starts publishing when the publish text view is tapped, ignoring repeat taps within 300 ms
 * unless the view implements Checkable.
 */
package app.review

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import kotlinx.coroutines.launch

class PublishClickListener(private val view: TextView, private val activity: PublishEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curTime = System.currentTimeMillis()
        if (curTime - getLastClickTime(view) > 300 || view is Checkable) {
            setLastClickTime(view, curTime)
            // Runs in the activity's lifecycleScope, so the upload is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                PublishCoroutine(activity).run()
            }
        }
    }
}
