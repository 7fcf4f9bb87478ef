/*
 * Sends every click to navigateToDigitalAvatarMaking, with no debounce.
 */
package guide

import android.view.View
import com.valnonix.ai.camera.ui.guide.GuideActivity

class GuideActionClickListener(private val activity: GuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.navigateToDigitalAvatarMaking()
    }
}
