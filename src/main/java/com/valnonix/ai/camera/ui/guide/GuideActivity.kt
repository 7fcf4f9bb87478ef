/*
 * Runs a guide screen built on the renewal base activity. It shows a looping image banner, three
 * Lottie cards wired to listener classes, and a set of buttons whose visibility depends on the
 * hide_guest_mode intent extra. The binding, view model and helpers such as runIfNotRapid,
 * hideTaskTips and the navigation methods are public because the guide.* listeners and observers
 * receive this activity and act through them. The lifecycle methods keep the animations matched to
 * the screen: onPause stops the banner and pauses any playing card, onResume restarts them, and
 * onDestroy detaches and cancels all three. The screen closes on an avatar-select event, or after
 * a VIP renewal result from source 1000.
 */
package com.valnonix.ai.camera.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.ui4.AppUtils
import app.ui4.DebugFlags
import ui.headselect.DigitalAvatarSelectEvent
import com.airbnb.lottie.LottieAnimationView
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.valnonix.ai.camera.ui.home.MainActivity
import com.mkxzg.portrait.gallery.R
import app.context.RenewActivity as BaseVipActivity
import app.binding2.HomeGuideBinding as ActivityGuideBinding
import guide.DebouncedImageFinishClickListener as BackClickListener
import guide.DebouncedImageTrackClickListener
import guide.DebouncedTextClickListener
import guide.FirstCardAnimationListener
import guide.DebouncedNavigateClickListener as GuestModeClickListener
import guide.GuideActionClickListener
import guide.GuideBannerAdapter
import guide.GuideSetupCoroutine
import guide.GuideTabPageListener
import guide.GuideViewModel
import guidepage.MakingCountClickListener
import guide.MakingCountObserver
import guide.SecondCardAnimationListener
import guide.DebouncedImageDialogClickListener as SettingClickListener
import guide.ThirdCardAnimationListener
import kotlinx.coroutines.launch
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.log.AppLog
import marker.ClassMarker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.ImmersionBarHelper
import app.core.AppPreferences
import app.core.TrainStatusPoller
import app.view.ViewUtils

@ClassMarker
class GuideActivity : BaseVipActivity() {

    /**
     * Set in onPause to the last card found playing, checked in the order lottie1, lottie2,
     * lottie3, so a later card overwrites an earlier one; onResume resumes only this view.
     */
    private var lastPausedView: LottieAnimationView? = null
    /**
     * Starts at 0, so the first call to runIfNotRapid always passes, since current minus 0 is at
     * least 100.
     */
    private var lastClickTime: Long = 0L

    private val binding by lazy {
        ActivityGuideBinding.bind(layoutInflater.inflate(R.layout.activity_guide, null, false))
    }

    /** The same binding, for the guide.* listeners and observers. */
    val mBinding: ActivityGuideBinding get() = binding

    val viewModel by viewModels<GuideViewModel>()

    /**
     * Built once from three drawables and shared by the banner for the life of the activity.
     */
    private val bannerAdapter by lazy {
        GuideBannerAdapter(
            listOf(
                R.drawable.guide_banner_1,
                R.drawable.guide_banner_2,
                R.drawable.guide_banner_3
            )
        )
    }

    private val hideGuestMode by lazy {
        // Read once from the intent and false when the extra is missing; start2 always sets it.
        intent.getBooleanExtra("param:hide_guest_mode", false)
    }

    fun isHideGuestMode() = hideGuestMode

    fun hideTaskTips() {
        ViewUtils.gone(binding.taskTips.root)
    }

    // Ignores calls made within 100 ms of the previous accepted one.
    fun runIfNotRapid(block: () -> Unit) {
        val current = System.currentTimeMillis()
        // lastClickTime moves only when a call is accepted. With an accepted call at 1000 ms, a
        // call at 1050 is dropped, and one at 1100 runs even if others came in between.
        if (current - lastClickTime >= 100L) {
            lastClickTime = System.currentTimeMillis()
            block()
        }
    }

    fun navigationToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the guide from the back stack, so back from MainActivity does not
        // return here.
        finish()
    }

    fun navigateToDigitalAvatarMaking() {
        // A missing trainTaskId becomes an empty string, so the extra is always present.
        val currentMakingTaskId = AppPreferences.currentProgressTrainResultBean.trainTaskId ?: ""
        startActivity(
            Intent(this, DigitalAvatarMakingActivity::class.java).apply {
                putExtra("param:trainTaskId", currentMakingTaskId)
            }
        )
        hideTaskTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDigitalAvatarSelectResultEvent(event: DigitalAvatarSelectEvent) {
        // Any avatar-select result closes the guide, whatever the event holds.
        finish()
    }

    companion object Launcher {
        fun start2(context: Context?, hideGuestMode: Boolean) {
            // A null context starts nothing; a log line is written only when debug flags are on.
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    val logger = AppLog.Companion
                    logger.log(
                        LogFormatter.closeTag(
                            TagFormatter.openTag(logger, "REFACE_TAG", '['),
                            "] ",
                            "start activity failed, context is null"
                        )
                    )
                }
                return
            }
            Intent(context, GuideActivity::class.java).apply {
                putExtra("param:hide_guest_mode", hideGuestMode)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)
        binding.banner.setAdapter(bannerAdapter)
            .setLoopTime(3000L)
            .setScrollTime(1000)
            .addOnPageChangeListener(
                GuideTabPageListener(
                    this
                )
            )
            .start()
        // Each card gets its own listener holding this activity, but only lottie1 is started here.
        binding.lottie1.addAnimatorListener(
            FirstCardAnimationListener(
                this
            )
        )
        binding.lottie2.addAnimatorListener(
            SecondCardAnimationListener(
                this
            )
        )
        binding.lottie3.addAnimatorListener(
            ThirdCardAnimationListener(
                this
            )
        )
        binding.lottie1.playAnimation()
        // Guest mode, VIP and setting are shown only when guest mode is not hidden, and the back
        // button only when it is, so exactly one of the two groups is visible.
        ViewUtils.setVisible(binding.tvGoToGuestMode, !isHideGuestMode())
        ViewUtils.setVisible(binding.icVip, !isHideGuestMode())
        ViewUtils.setVisible(binding.ivSetting, !isHideGuestMode())
        ViewUtils.setVisible(binding.backBtn, isHideGuestMode())
        ViewUtils.setPaddings(20, binding.backBtn)

        binding.ivHourglass.setOnClickListener(
            GuideActionClickListener(this)
        )

        binding.taskTips.root.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                // The tips get a smaller end margin when the guest-mode buttons are hidden.
                // Assigning layoutParams back makes the view lay itself out again with the new
                // margin.
                it.marginEnd = if (isHideGuestMode()) {
                    AppUtils.getDimensionPixel(R.dimen.dp_5)
                } else {
                    AppUtils.getDimensionPixel(R.dimen.dp_47)
                }
                layoutParams = it
            }
        }

        // Tied to this activity's lifecycle, so the observer gets updates only while the activity
        // is active and is removed on destroy.
        TrainStatusPoller.statusLiveData.observe(
            this,
            MakingCountObserver(
                this
            )
        )
        // GuideSetupCoroutine.start runs only after viewModel.onMakeCount returns, inside
        // lifecycleScope, so both are cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            viewModel.onMakeCount()
            with(GuideSetupCoroutine(this@GuideActivity)) { start() }
        }
        binding.tvMakingCount.setOnClickListener(MakingCountClickListener(binding.tvMakingCount, this))
        binding.tvGoToGuestMode.setOnClickListener(GuestModeClickListener(binding.tvGoToGuestMode, this))
        binding.ivSetting.setOnClickListener(SettingClickListener(binding.ivSetting, this))
        binding.icVip.setOnClickListener(DebouncedImageTrackClickListener(binding.icVip, this))
        binding.backBtn.setOnClickListener(BackClickListener(binding.backBtn, this))
        binding.tvMakeDigitalAvatar.setOnClickListener(DebouncedTextClickListener(binding.tvMakeDigitalAvatar, this))
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scrolling while hidden; onResume restarts it.
        binding.banner.stop()
        if (binding.lottie1.isAnimating) {
            binding.lottie1.pauseAnimation()
            lastPausedView = binding.lottie1
        }
        if (binding.lottie2.isAnimating) {
            binding.lottie2.pauseAnimation()
            lastPausedView = binding.lottie2
        }
        if (binding.lottie3.isAnimating) {
            binding.lottie3.pauseAnimation()
            lastPausedView = binding.lottie3
        }
    }

    override fun onResume() {
        super.onResume()
        binding.banner.start()
        lastPausedView?.resumeAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners are removed before cancelling, so the cancel calls below do not send
        // callbacks into listeners that hold the destroyed activity.
        binding.lottie1.removeAllAnimatorListeners()
        binding.lottie2.removeAllAnimatorListeners()
        binding.lottie3.removeAllAnimatorListeners()
        binding.lottie1.cancelAnimation()
        binding.lottie2.cancelAnimation()
        binding.lottie3.cancelAnimation()
    }

    override fun onRenewResult(source: Int, isVip: Boolean) {
        // Only a VIP result from source 1000 moves to the main screen; any other result leaves the
        // guide open.
        if (isVip && source == 1000) {
            navigationToMain()
        }
    }

    fun observeThen(block: (() -> Unit)?) {
        // Each call builds a new LiveData and adds another observer, so calling it twice runs each
        // block on every emission. The emitted value is ignored and a null block does nothing.
        viewModel.makingTaskFlow().asLiveData().observe(this) {
            block?.invoke()
        }
    }
}
