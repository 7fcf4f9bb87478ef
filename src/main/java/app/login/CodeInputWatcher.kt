/*
 * After each edit of the code field, asks the login dialog to recompute its button state; the
 * typed text is not read here.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher

// 文本变化后刷新登录按钮状态
class CodeInputWatcher(private val owner: LoginDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Only this hook acts, once the edit has been applied; the other two are empty.
     */
    override fun afterTextChanged(s: Editable?) {
        owner.updateLoginButtonState()
    }
}
