/*
 * Opens the publish editor for the current result when the publish text is tapped. A tap must come
 * more than 300 ms after the last accepted one, unless the view is Checkable.
 */
package app.makeresult

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.community.publish.PublishEditActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class PublishClickListener(private val view: AppCompatTextView, private val activity: MakeResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        if (time - this.view.getLastClickTime() > 300 || this.view is Checkable) {
            view.setLastClickTime(time)
            // One state snapshot supplies every argument. The URLs of all entries in state.list
            // are copied into an ArrayList, not just the at most four cells the adapter shows, and
            // activity.resultLauncher is passed along with them.
            val state = activity.scope.state.value
            PublishEditActivity.PublishEditNavigator.start(
                activity,
                state.imageTaskId,
                state.thirdId,
                state.name,
                ArrayList(state.list.map { item -> item.imageUrl }),
                activity.resultLauncher
            )
        }
    }

}
