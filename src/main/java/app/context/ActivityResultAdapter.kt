/*
 * Dispatches an activity result by request code: code 0 reports an outcome to a MemberFragment,
 * and any other code hands a login callback to a LoginFragment.
 */
package app.context

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.ui4.IntentExtras
import app.login.LoginFragment
import login.LoginResultCallback

/** ActivityResult bridge — routes to different handlers based on request code */
internal class ActivityResultAdapter(
    val requestCode: Int, val fragment: Fragment
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (requestCode) {
            0 -> {
                // Both casts throw ClassCastException if code 0 arrives with another fragment type
                // or a result that is not an ActivityResult.
                val memberFragment = fragment as MemberFragment
                val activityResult = result as ActivityResult
                val success = IntentExtras.getBoolean(activityResult.data, "result_param_key", false)
                // Success needs resultCode -1 (Activity.RESULT_OK) and a true result_param_key
                // extra; either one alone reports failure.
                memberFragment.onStateChanged(
                    IntentExtras.getInt(800001, "result_param_code", activityResult.data),
                    activityResult.resultCode == -1 && success
                )
            }
            else -> {
                // On this path the result value is ignored.
                val loginFragment = fragment as LoginFragment
                loginFragment.onLoginResult(LoginResultCallback(loginFragment))
            }
        }
    }
}
