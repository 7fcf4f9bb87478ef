/*
 * A bottom-sheet login dialog that collects a phone number, an SMS code and an optional share
 * code, then logs in through the view model's repository. onViewCreated hands listener and watcher
 * objects a reference to this fragment, and they call back into its public members. submitLogin
 * shows the loading layer and observes the login result. On success it waits for the visibility
 * query before dismissing and running onCompleted. On failure it hides the loading layer and shows
 * a toast or the share-code dialog, whose cancel button resubmits with an empty share code;
 * onResume may prefill the share code from the clipboard.
 */
package app.login

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mkxzg.portrait.gallery.R
import app.binding2.LoginBinding
import app.dialog.ConfirmDialog
import app.config.ImageLoader
import app.exception.ApiException
import app.network.ErrorCodes
import app.ui3.LoadingDialog
import app.ui4.AppUtils.showToast
import app.ui4.getDimenPx
import app.ui4.getString2
import app.view.hide
import app.view.show
import app.view.ViewUtils
import app.config.LayoutConfig
import androidx.lifecycle.Observer
import kotlinx.coroutines.delay
import guide.GuideViewModel
import pay.PayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * getBindingInflater supplies LoginBinding::inflate to the LoadingDialog base, and every member
 * here reads the views through the resulting binding.
 */
class LoginDialogFragment : LoadingDialog<LoginBinding>() {

    /**
     * Its smsRepository performs both the login call and the visibility query in submitLogin.
     */
    val loginViewModel: LoginViewModel by viewModels()

    /** The same view model, as a Lazy (LoginResultHandler reads the user info through it). */
    val userViewModel: Lazy<LoginViewModel> = viewModels()
    private val shareViewModel: GuideViewModel by viewModels()

    val countdownSeconds = 60

    /** The running countdown of the "send code" button. */
    var countdownJob: Job? = null

    /**
     * When it is 1, submitLogin sends "1" as the member flag and shows the generation-model
     * success text; any other value sends the current VIP status and the plain login success text.
     */
    var loginType = 0

    /**
     * Runs after a successful login whose visibility query reported true, right after dismiss();
     * it stays null unless a caller sets it.
     */
    var onCompleted: (() -> Unit)? = null

    private var loginJob: Job? = null

    /**
     * When non-empty, submitLogin sends an empty share code instead of the one passed in.
     */
    var serverShareCode = ""

    override fun onDestroyView() {
        loginJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reads the clipboard 100 ms after every resume; if the fragment has no context by then,
        // the coroutine just returns.
        lifecycleScope.launch {
            delay(100)
            val context = context ?: return@launch
            val manager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val clip = manager?.primaryClip
            // The original clip label is kept so that the clearing clip reuses it; it falls back
            // to an empty string when absent.
            val label = clip?.description?.label?.toString() ?: ""
            /**
             * 检查 ClipboardManager 中的剪贴板内容是否包含特定的码值["invitecode="]，
             * 如果包含则提取该码值后面的内容，并将其设置到 binding.inviteCodeInput 中。
             * 然后，清空用户的剪贴板内容。
             */
            val clipboardText = clip?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)?.text?.toString() ?: ""
            // For example, a clipboard text "go invitecode=AB12" puts "AB12" into the input, since
            // substringAfter keeps everything after the first marker; clips without the marker are
            // left untouched.
            if (clipboardText.contains("invitecode=")){
                binding.inviteCodeInput.setText(clipboardText.substringAfter("invitecode="))
                this@LoginDialogFragment.context?.let {
                    // Clears the clipboard by replacing it with an empty plain-text clip, so the
                    // same code is not picked up again on the next resume.
                    ContextCompat.getSystemService(it, ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText(label, ""))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            // Opens the sheet fully expanded, and skipCollapsed makes a downward drag hide it
            // rather than stop at the collapsed state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        // Builds the agreement sentence from a prefix and two clickable spans; each Triple holds a
        // title string, a document URL and the text shown, and the span receives the whole Triple.
        binding.ruleText.text = buildSpannedString {
            append(getString2(R.string.privacy_agree))
            val info1 = Triple(getString(R.string.user_agreement), "http://docs.example/app/useragreement.html", getString(R.string.user_agreement_text))
            val info2 = Triple(getString(R.string.privacy_policy), "http://docs.example/app/privacypolicy.html", getString(R.string.privacy_policy_text))
            inSpans(UserAgreementSpan(this@LoginDialogFragment, info1)) { append(info1.third) }
            append(getString(R.string.member_and))
            inSpans(PrivacyPolicySpan(this@LoginDialogFragment, info2)) { append(info2.third) }
        }
        // Without LinkMovementMethod, taps on the spans in ruleText would not reach the click
        // spans.
        binding.ruleText.movementMethod = LinkMovementMethod.getInstance()
        ImageLoader.load(binding.loadingIcon, R.drawable.ic_dialog_loading, LayoutConfig.Builder().build())
        // Enlarges the checkbox's tap area by the dp_10 dimension.
        ViewUtils.expandTouchArea(getDimenPx(R.dimen.dp_10), binding.ruleCheckBox)
        binding.closeIcon.setOnClickListener(ImageClickListener(binding.closeIcon, this))
        // Sends the SMS code; the reply starts the countdown (see SendCodeResultHandler).
        binding.verCodeText.setOnClickListener(LoginButtonClickListener(binding.verCodeText, this))
        binding.ruleCheckBox.setOnCheckedChangeListener(AgreementCheckListener(this))
        binding.loginText.setOnClickListener {
            // Without the ticked checkbox, login does not start and a dialog about the agreement
            // text is shown instead; agreeing there ticks the box and logs in.
            if (binding.ruleCheckBox.isChecked) submitLogin(binding.inviteCodeInput.text.toString())
            else PrivacyTipsDialog(AutoLoginAction(this)).show(childFragmentManager, System.currentTimeMillis().toString())
        }
        binding.phoneInput.addTextChangedListener(PhoneInputWatcher(this))
        binding.verCodeInput.addTextChangedListener(CodeInputWatcher(this))
        // Swallows taps while loading, so nothing behind the loading layer can be pressed.
        binding.loadingLayout.setOnClickListener(FrameClickListener(binding.loadingLayout))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a themed BottomSheetDialog when a context exists; the base dialog is the fallback,
        // and in that case the cast in onViewCreated skips the sheet setup.
        return context?.let { BottomSheetDialog(it, R.style.KeyboardBottomSheetDialogTheme) }
            ?: super.onCreateDialog(savedInstanceState)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LoginBinding = LoginBinding::inflate

    /**
     * Called from the login button, AutoLoginAction and the share-code dialog's cancel button with
     * ""; each call builds a new LiveData and observer tied to viewLifecycleOwner.
     */
    fun submitLogin(shareCode: String) {
        binding.loadingLayout.show()
        val phone = binding.phoneInput.text.toString()
        val code = binding.verCodeInput.text.toString()
        /**
         * 会员状态：loginType 为 1 时直接传 loginType，否则按当前 VIP 状态传 "1" 或 "0"
         */
        val champion = if (loginType == 1) loginType.toString() else {
            if (PayManager.getVipStatus()) "1" else "0"
        }
        // 服务端已有分享码时不再提交输入的分享码
        val shareCp = if (serverShareCode.isNotEmpty()) "" else shareCode
        loginViewModel.smsRepository.login(phone, code, shareCp, champion)
            .flowOn(Dispatchers.IO)
            .asLiveData().observe(viewLifecycleOwner) {
            // The emitted value is a Result, and only one of its two branches runs for each
            // emission.
            if (it.isSuccess) {
                // The dialog closes and onCompleted runs only when the visibility query reports
                // true; otherwise the loading layout is hidden and a toast is shown.
                loginViewModel.smsRepository.cache.queryVisible().asLiveData()
                    .observe(viewLifecycleOwner) { visible ->
                        if (visible) {
                            val message = if (loginType == 1) getString2(R.string.generation_model_success) else getString2(R.string.login_success_tip)
                            message.showToast()
                            dismiss()
                            onCompleted?.invoke()
                        } else {
                            hideLoading()
                            getString2(R.string.no_phone_tip).showToast()
                        }
                    }
            } else if (it.isFailure) {
                hideLoading()
                val exception = it.exceptionOrNull()
                (exception as? ApiException)?.let {
                    // An errorMsg equal to "H4007" opens the share-code dialog instead of showing
                    // a toast.
                    if (it.errorMsg == "H4007") {
                        showShareCodeErrorDialog()
                    } else {
                        val errorMsg = it.errorMsg ?: ""
                        // Finds the first ErrorCodes entry whose errorMsg matches; when nothing
                        // matches, or the message is null, the generic login-fail tip is shown.
                        val errorCode = ErrorCodes.values().firstOrNull { code -> code.errorMsg == errorMsg }
                        (errorCode?.tip ?: getString2(R.string.login_fail_tip)).showToast()
                    }
                } ?: getString2(R.string.login_fail_tip).showToast()
            }
        }
    }

    fun hideLoading(){
        binding.loadingLayout.hide()
    }

    fun showShareCodeErrorDialog(){
        // The dialog takes the message, two button texts and the value 2.
        val dialog = ConfirmDialog.newInstance(
            getString2(R.string.login_share_code_error_content),
            getString2(R.string.login_ignore_share_code),
            getString2(R.string.login_input_share_code),
            2)
        // Cancelling retries the login with an empty share code, which drops the one that was
        // rejected.
        dialog.onCancel = {
            submitLogin("")
        }
        // A timestamp tag gives each shown dialog its own tag in the child fragment manager.
        dialog.show(childFragmentManager, System.currentTimeMillis().toString())
    }

    fun updateLoginButtonState() {
        // Only the lengths are checked: an 11-character phone and a code of 6 or more characters
        // enable the button, while a 10-character phone disables it and sets the alpha to 0.5.
        val phoneValid = binding.phoneInput.text.toString().length == 11
        binding.loginText.isEnabled = phoneValid && binding.verCodeInput.text.toString().length >= 6
        binding.loginText.alpha = if (binding.loginText.isEnabled) 1f else 0.5f
    }

    /** Shows the countdown of the "send code" button (see CodeCountdown). */
    suspend fun updateCountdown(second: Int) {
        CodeCountdown(this).invoke(second)
    }

    /** An Observer that hands every value to [block]. */
    class FunctionObserver<T>(private val block: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            block(value)
        }
    }
}
