/*
 * Decides where the app goes on launch. A duplicate launcher start on a non-root task just closes.
 * Otherwise the status bar is styled, and either the privacy dialog is shown or runSplashStartup
 * is launched in lifecycleScope at once. The companion's static navigateOnce lets that flow call
 * back in. navigateOnce guards with an AtomicBoolean, so navigation starts at most once, and it
 * either opens the member page or routes onward. Both that route and onRenewResult end in
 * navigateNext, which picks the main, selection or guide screen from the stored train result.
 */
package com.valnonix.ai.camera.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.RootBinding
import com.valnonix.ai.camera.app.App
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.valnonix.ai.camera.ui.home.MainActivity
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.mkxzg.portrait.gallery.R
import app.context.RenewActivity
import app.context.WeChatAuthHelper
import guide.GuideViewModel
import kotlinx.coroutines.launch
import app.core.AppPreferences
import app.startup.PrivacyDialogFragment
import app.startup.runSplashStartup
import androidx.lifecycle.Observer
import util.FlowUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Launcher entry screen. Shows [PrivacyDialogFragment] until it has been confirmed,
 * then runs the startup flow and navigates to the next page.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : RenewActivity() {

    private val binding by lazy {
        RootBinding.bind(layoutInflater.inflate(R.layout.activity_splash, null, false))
    }

    // ─── ViewModel ──────────────────────────────────────────────

    internal val viewModel: GuideViewModel by viewModels()
    /**
     * Set by the first navigateOnce; getAndSet makes any later call, from any thread, return
     * without opening another page.
     */
    private val navigated = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher start while a task already exists creates this extra splash, which is
        // finished instead of running startup a second time.
        if (!isTaskRoot && intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true
            && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }

        setContentView(binding.root)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            // Dark status bar font; where the system cannot draw it, a 20% dark bar stands in.
            val isDark = OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            if (!isDark) statusBarDarkFont(true, 0.2f) else statusBarDarkFont(true, 0.0f)
            keyboardEnable(false)
            init()
        }

        // Once consent is stored, startup runs directly; otherwise the dialog's agree callback
        // starts it instead.
        if (AppPreferences.isConfirmConceal) {
            handleProceed()
        } else if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
        }
    }


    /**
     * Granted or not, the result always continues to navigateNext.
     */
    override fun onRenewResult(requestCode: Int, granted: Boolean) {
        navigateNext()
    }

    private fun handleProceed() {
        lifecycleScope.launch {
            runSplashStartup(this@SplashActivity)
        }
    }

    fun navigateOnce() {
        if (navigated.getAndSet(true)) return
        // A null memberCheck or one returning false opens the member page with these fixed
        // arguments; only an explicit true skips it.
        val enterFastLogin = WeChatAuthHelper.configBean.let { it.memberCheck?.invoke() != true }
        if (enterFastLogin) {
            openMemberPage(800001, "one", 0, "page_splash")
        } else {
            navigateNext()
        }
    }

    private fun navigateNext() {
        // The same check as in navigateOnce, but inverted: a true memberCheck leads to
        // train-result routing, anything else straight to the guide.
        val enterFastLogin = WeChatAuthHelper.configBean.let { it.memberCheck?.invoke() == true }
        if (enterFastLogin){
            // With a stored result, a finished one goes to MainActivity and an unfinished one is
            // passed under "param:train_result" to the selection screen; every path finishes the
            // splash.
            if (FlowUtils.hasTrainResult(AppPreferences.defaultTrainResultBean)) {
                if (FlowUtils.isTrainFinished(AppPreferences.defaultTrainResultBean)) {
                    // 直接进入home页
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    // 进入最终选择界面
                    val trainResultBean = AppPreferences.defaultTrainResultBean
                    val intent = Intent(this, DigitalSelectResultActivity::class.java)
                    intent.putExtra("param:train_result", trainResultBean)
                    startActivity(intent)
                    finish()
                }
            } else {
                GuideActivity.Launcher.start2(this, false)
                finish()
            }
        } else {
            GuideActivity.Launcher.start2(this, false)
            finish()
        }
    }

    companion object {
        /** Static form used by the startup flow (app.startup.runSplashStartup, SplashProceedCallback). */
        @JvmStatic
        fun navigateOnce(activity: SplashActivity) = activity.navigateOnce()
    }

    /** Adapts a function to a LiveData [Observer] for the startup flow. */
    class ObserverWrapper<T>(private val block: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = block(value)
    }

    /**
     * Reuses a PrivacyDialogFragment already held by the fragment manager, so after recreation the
     * callbacks are attached to that instance rather than a new copy.
     */
    private val dialog: PrivacyDialogFragment by lazy {
        (supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()
            ?: PrivacyDialogFragment()).apply {
            // Reporting is initialised only after consent, and before the startup flow runs.
            onAgreeCallback = {
                App.instance.initReporting()

                this@SplashActivity.lifecycleScope.launch {
                    runSplashStartup(this@SplashActivity)
                }
            }
            onDisagreeCallback = {
                finish()
            }
        }
    }

}
