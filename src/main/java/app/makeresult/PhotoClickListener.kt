/*
 * Opens PhotoActivity for the current state's cover URL when the image is tapped. Taps within 300
 * ms of the last accepted one are ignored unless the view is Checkable.
 */
package app.makeresult

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.PhotoActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity
import com.google.android.material.imageview.ShapeableImageView

class PhotoClickListener(private val view: ShapeableImageView, private val activity: MakeResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        if (time - this.view.getLastClickTime() > 300 || this.view is Checkable) {
            // The time is stamped only on accepted taps. Taps at 1000 and 1250 ms open once, and a
            // third tap at 1350 ms opens again.
            view.setLastClickTime(time)
            PhotoActivity.Launcher.launch(activity, view, activity.scope.state.value.coverUrl)
        }
    }

}
