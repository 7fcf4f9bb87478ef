/*
 * Dispatches an activity result by type: 0 feeds a renewal result to a RenewActivity, and anything
 * else hands a login action to a LoginFragment.
 */
package app.context

import android.app.Activity
import app.login.LoginFragment
import app.login.LoginResultAction
import app.ui4.IntentExtras

class ResultCallback(
    private val type: Int,
    private val target: Any
) : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        when (type) {
            0 -> {
                // Success needs both RESULT_OK and a true result_param_key extra; the target must
                // be a RenewActivity or the cast throws.
                val success = IntentExtras.getBooleanExtra(result.data, "result_param_key", false)
                (target as RenewActivity).onRenewResult(
                    IntentExtras.getIntExtra(800001, "result_param_code", result.data),
                    result.resultCode == Activity.RESULT_OK && success
                )
            }
            else -> {
                val fragment = target as LoginFragment
                fragment.handleLoginResult(LoginResultAction(fragment))
            }
        }
    }
}
