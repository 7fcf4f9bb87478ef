/*
 * Handles taps on the profile avatar by opening the digital avatar head selection screen, which
 * receives the train result stored in AppPreferences.
 */
package app.gallery

import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.core.AppPreferences
import app.view.getLastClickTime
import app.view.setLastClickTime
import app.model.TrainResultBean
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import com.google.android.material.imageview.ShapeableImageView

class AvatarClickListener(private val view: ShapeableImageView, private val fragment: MineFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms
        if (nowTime - getLastClickTime(view) > 300L || view is Checkable) {
            // Only accepted taps store a new time, so ignored taps never extend the window. With
            // taps at 1000 and 1250 ms, the second is dropped (250 is not over 300), while a tap
            // at 1301 ms passes.
            setLastClickTime(view, nowTime)
            (view as ShapeableImageView)
            // A fragment with no host activity skips the launch, though the tap time was already
            // recorded.
            fragment.activity?.let {
                var value: TrainResultBean = AppPreferences.digitalAvatarResource
                var intent = Intent(it, DigitalAvatarHeadSelectActivity::class.java)
                intent.putExtra("param:train_result", value)
                it.startActivity(intent)
            }
        }
    }
}
