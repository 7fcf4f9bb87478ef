/*
 * Checkbox listeners that store the opposite of the tick in AppPreferences flags, so ticking turns
 * the matching dialog off and unticking turns it on again; each change is written at once.
 */
package app.dialog

import android.widget.CompoundButton
import app.core.AppPreferences

/** "Don't remind me again" of the diamond-consume dialog: a ticked box stops the dialog. */
class DiamondConsumeCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.shouldShowDiamondConsumeDialog = !isChecked
    }
}

/** "Don't remind me again" of the diamonds-not-enough dialog: a ticked box stops the dialog. */
class DiamondNotEnoughCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.shouldShowDiamondNotEnoughDialog = !isChecked
    }
}
