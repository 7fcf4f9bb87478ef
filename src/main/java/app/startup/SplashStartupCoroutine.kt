package app.startup

import androidx.lifecycle.Transformations
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.valnonix.ai.camera.ui.splash.SplashActivity
import app.context.AppContextHolder
import app.context.WeChatAuthHelper
import app.core.TrainStatusPoller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timing.CoroutineDelay

suspend fun runSplashStartup(activity: SplashActivity) {
    val settings = activity.viewModel.repository.settings
    // The privacy check reads storage on the IO dispatcher, keeping it off the main thread.
    val confirmed = withContext(Dispatchers.IO) { settings.isPrivacyConfirmed() }
    if (confirmed) {
        // distinctUntilChanged stops equal repeated UI states from navigating again.
        val source = Transformations.distinctUntilChanged(activity.viewModel.createUiState())
        source.observe(activity, SplashActivity.ObserverWrapper(SplashProceedCallback(activity)))
        AppContextHolder.scope(activity).launch {
            WeChatAuthHelper.prepare()
            // After 3000 ms navigation happens anyway; navigateOnce is shared with the observer
            // path so they don't race.
            CoroutineDelay.delay(3000L)
            SplashActivity.navigateOnce(activity)
        }
        TrainStatusPoller.start()
    } else {
        // Without privacy confirmation the splash goes to the guide screen and finishes, and no
        // startup work is done.
        GuideActivity.Launcher.start2(activity, false)
        activity.finish()
    }
}
