/*
 * Submits login on click, with no debounce. In order, the phone text must match the mobile
 * pattern, the verification code must be non-empty and the agreement box must be checked. Only
 * then is submitLogin called with the invite-code text. Each failed check shows its own toast or
 * dialog and stops.
 */
package app.login

import android.text.TextUtils
import android.view.View
import com.mkxzg.portrait.gallery.R
import app.ui4.AppUtils
import kotlin.text.Regex

// 登录点击监听器：校验手机号、验证码和协议勾选后登录
class SendCodeClickListener(private val owner: LoginDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val phoneNumber = owner.binding.phoneInput.text.toString()
        if (!Regex("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}").matches(phoneNumber)) {
            AppUtils.showToast(AppUtils.getString(R.string.login_error_phone_num_tip))
            return
        }
        val verCode = owner.binding.verCodeInput.text.toString()
        if (TextUtils.isEmpty(verCode)) {
            AppUtils.showToast(AppUtils.getString(R.string.login_ver_code_empty_tip))
            return
        }
        if (!owner.binding.ruleCheckBox.isChecked) {
            val manager = owner.childFragmentManager
            // The callback given to PrivacyTipsDialog only ticks the box; login is not submitted,
            // so the user must tap again. The tag is the current time in milliseconds.
            PrivacyTipsDialog {
                owner.binding.ruleCheckBox.isChecked = true
            }.show(manager, System.currentTimeMillis().toString())
            return
        }
        owner.submitLogin(owner.binding.inviteCodeInput.text.toString())
    }
}
