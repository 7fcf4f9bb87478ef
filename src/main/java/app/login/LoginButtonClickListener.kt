/*
 * Handles taps on the button that asks for an SMS code. After the 300 ms check it validates the
 * phone text, shows the loading layout and calls the login view model's sendVerificationCode. That
 * flow runs on the IO dispatcher, is wrapped as a result LiveData and observed for the dialog's
 * view lifetime, and each result goes to SendCodeResultHandler, which hides the loading layout
 * again.
 */
package app.login

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.mkxzg.portrait.gallery.R
import kotlin.text.Regex
import app.flow.asResultLiveData
import app.ui4.AppUtils
import app.view.lastClickTime
import app.view.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * 防抖点击监听器
 *
 * 防止用户在短时间内多次点击同一视图（300ms 间隔），避免产生重复操作
 *
 * 用于发送验证码按钮，点击后会验证手机号格式，通过后显示加载动画并请求发送验证码
 *
 * @param v         被绑定的视图
 * @param owner     登录弹窗实例
 */
class LoginButtonClickListener(private val v:TextView,private val owner: LoginDialogFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val curTime = System.currentTimeMillis()
        if (curTime - v.lastClickTime > 300 || v is Checkable) {
            v.lastClickTime = curTime
            val text = v as TextView
            val phoneNumber = owner.binding.phoneInput.text.toString()
            // The whole text must match: three allowed leading digits plus eight more, 11 in all;
            // e.g. 138 then eight digits passes, while 120 then eight digits, or any extra
            // character, fails.
            if (!Regex("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}").matches(phoneNumber)) {
                AppUtils.showToast(AppUtils.getString(R.string.login_phone_num_error_tip))
                // Returns before loading is shown, though the click time has already been stored.
                return
            }
            owner.binding.loadingLayout.show()
            val phoneNumber1 = owner.binding.phoneInput.text.toString()
            owner.loginViewModel.sendVerificationCode(
                phoneNumber1
            ).flowOn(Dispatchers.IO)
                .asResultLiveData()
                .observe(owner.viewLifecycleOwner, LoginDialogFragment.FunctionObserver(
                    SendCodeResultHandler(owner)
                ))
        }
    }
}
