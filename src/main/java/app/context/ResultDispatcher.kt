/*
 * Routes an activity result to its owner fragment, chosen by kind. Kind 0 reads a success flag and
 * a code from an ActivityResult's data and hands them to a BaseMemberFragment. Any other kind
 * wraps a Boolean result in a LoginStateEvent that the LoginFragment sends.
 */
package app.context

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.login.LoginFragment
import app.login.LoginStateEvent
import app.ui4.IntentExtras

internal class ResultDispatcher(private val kind: Int, private val owner: Fragment) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val recent = owner as BaseMemberFragment
                val result = value as ActivityResult
                recent.apply {
                    val isSuccess = IntentExtras.boolExtraOf(result.data, "result_param_key", false)
                    val code = IntentExtras.intExtraOf(800001, "result_param_code", result.data)
                    // Success needs both RESULT_OK and a true result_param_key extra. For example,
                    // RESULT_OK with the extra false, or a cancelled result, reports failure.
                    onLoadingStateChanged(code, result.resultCode == Activity.RESULT_OK && isSuccess)
                }
            }
            else -> {
                val recent = owner as LoginFragment
                val result = value as Boolean
                recent.sendEvent(LoginStateEvent(recent, result))
            }
        }
    }

}
