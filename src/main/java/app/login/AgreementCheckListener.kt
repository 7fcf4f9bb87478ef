/*
 * On every check change, asks the owning login dialog to recompute its button state; which box
 * changed and its new value are not used.
 */
package app.login

import android.widget.CompoundButton

// 勾选状态变化后刷新登录按钮状态
class AgreementCheckListener(private val owner: LoginDialogFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.updateLoginButtonState()
    }
}
