/*
 * Suspend callback that shows a countdown on the verification code button and restores the
 * button's label once it reaches zero.
 */
package app.login

import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

class CodeCountdown(val fragment: LoginDialogFragment) : suspend (Int) -> Unit {
    var seconds = 0

    override suspend fun invoke(seconds: Int) {
        this.seconds = seconds
        // Zero or below re-enables the button; a positive value such as 5 only changes the text to
        // "5s".
        if (seconds <= 0) {
            fragment.binding.verCodeText.isEnabled = true
            fragment.binding.verCodeText.text = AppUtils.getString(R.string.login_get_ver_code)
        } else {
            fragment.binding.verCodeText.text = "${seconds}s"
        }
    }
}
