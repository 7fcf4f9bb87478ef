/*
 * A no-argument function object that finishes the given result activity when invoked.
 */
package ui.headselect

import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity

class FinishActivityAction(
    private val activity: DigitalSelectResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
