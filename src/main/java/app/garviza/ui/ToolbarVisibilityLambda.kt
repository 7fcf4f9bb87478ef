/*
 * Shows the give-up text only while the make fragment is current. Every call, whatever its
 * argument, also marks the end view selected and turns scrolling on.
 */
package app.garviza.ui

import android.view.View
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.scrollView
import com.valnonix.ai.camera.ui.garviza.scrollEndView
import com.valnonix.ai.camera.ui.garviza.tvGiveUpTrain

class ToolbarVisibilityLambda(private val activity: DigitalAvatarMakeActivity) : (Boolean) -> Unit {
    override fun invoke(isMakeFragment: Boolean) {
        val tvGiveUpTrain = activity.binding.toolbar.tvGiveUpTrain
        tvGiveUpTrain.visibility = if (isMakeFragment) View.VISIBLE else View.GONE
        // Both settings apply on either branch, and nothing here sets them back to false.
        activity.binding.scrollEndView.isSelected = true
        activity.binding.scrollView.canScroll = true
    }
}
