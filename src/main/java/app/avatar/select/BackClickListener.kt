/*
 * Closes the avatar select activity when the back control is clicked.
 */
package app.avatar.select

import android.view.View
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity

class BackClickListener(private val activity: DigitalAvatarHeadSelectActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
