/*
 * Picks the splash route from the stored consent flag. With consent, navigation is triggered both
 * by UI state emissions and by a timed path, and training-status polling starts. Without consent,
 * the guide screen opens and the splash finishes.
 */
package app.startup

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.valnonix.ai.camera.ui.splash.SplashActivity
import app.context.AppContextHolder
import app.context.WeChatAuthHelper
import app.core.AppPreferences
import app.core.TrainStatusPoller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.delay.CoroutineDelay

suspend fun runSplashStartup(activity: SplashActivity) {
    // The flag is read on the IO dispatcher to keep preference access off the caller's thread.
    val confirmed = withContext(Dispatchers.IO) { AppPreferences.isConfirmConceal }
    if (confirmed) {
        // distinctUntilChanged drops consecutive equal states, so only a changed state reaches the
        // callback.
        val source = activity.viewModel.createUiState().asLiveData().distinctUntilChanged()
        source.observe(activity, SplashActivity.ObserverWrapper(SplashProceedCallback(activity)))
        AppContextHolder.scope(activity).launch {
            WeChatAuthHelper.refreshVipStatus()
            // After the VIP refresh returns, this path waits 3000 ms and then navigates even if no
            // UI state has arrived.
            CoroutineDelay.delay(3000L)
            SplashActivity.navigateOnce(activity)
        }
        TrainStatusPoller.startPolling()
    } else {
        GuideActivity.start2(activity, false)
        activity.finish()
    }
}
