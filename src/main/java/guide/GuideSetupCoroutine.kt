/*
 * Runs the guide screen's startup as a suspend CoroutineScope extension. It loads the cached
 * profile on the IO dispatcher. If that returns true and the config condition holds, it shows a
 * confirm dialog through observeThen that leads to the main screen. Last, it launches a loop that
 * calls observeThen(null) each time the activity reaches RESUMED.
 */
package guide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valnonix.ai.camera.ui.guide.GuideActivity
import app.context.AppContextHolder
import app.context.AppContextHolder.scopeOf
import dialog.showConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideSetupCoroutine(private val activity: GuideActivity) {
    /**
     * As a member extension, start needs both this instance and a CoroutineScope receiver.
     */
    suspend fun CoroutineScope.start() {
        val cacheRepo = activity.viewModel.settingsLazy.value.cache
        val isProfileLoaded = withContext(Dispatchers.IO) {
            cacheRepo.loadProfile()
        }
        // A null guideDialogCondition counts as false, so no dialog is shown.
        if (isProfileLoaded && AppContextHolder.configBean.guideDialogCondition?.invoke() == true) {
            activity.observeThen {
                showConfirmDialog(activity, EmptyUnitAction) {
                    activity.navigationToMain()
                }
            }
        }
        scopeOf(activity).launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                activity.observeThen(null)
            }
        }
    }
}
