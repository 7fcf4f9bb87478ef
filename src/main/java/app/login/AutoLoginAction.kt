/*
 * Ticks the agreement checkbox, then submits the login with the typed share code.
 */
package app.login

class AutoLoginAction(private val loginFragment: LoginDialogFragment) : () -> Unit {
    override fun invoke() {
        loginFragment.binding.ruleCheckBox.isChecked = true
        loginFragment.submitLogin(loginFragment.binding.inviteCodeInput.text.toString())
    }
}
