/*
 * Performs the account removal: if both repository checks pass, it wipes stored preferences and
 * the database, stops polling and restarts at the guide screen in a fresh task. A failing check or
 * a thrown exception ends in a failure toast instead.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.context.AppContextHolder
import app.core.AppPreferences
import app.core.TrainStatusPoller
import com.valnonix.ai.camera.data.db.DatabaseHolder
import app.debug.PreferenceDelegate
import app.log.AppLog
import app.ui4.AppUtils
import app.ui4.DebugFlags
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.CoroutineScope

class LogoffCoroutine(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val sanguine = viewModel.smsRepository.queryEnabled()
            val available = viewModel.codeRepository.isServerAvailable()
            // Both queries run before the check and both must return true; for example, an
            // available server with queryEnabled returning false still gives the failure toast.
            if (available && sanguine) {
                // keep this setting across the wipe of all stored preferences
                val concealEnabled = AppPreferences.isConfirmConceal2()
                PreferenceDelegate.mmkv.clearAll()
                AppPreferences.setConfirmConceal(concealEnabled)
                DatabaseHolder.appDatabase.clearAllTables()
                TrainStatusPoller.stopPolling()
                // Without a shared context the data is already wiped; the method logs only when
                // the debug flag is on and returns without a toast.
                val appContext = AppContextHolder.getCommonContext() ?: run {
                    if (DebugFlags.isDebugEnabled()) {
                        val logger = AppLog.logger
                        logger.setTag("REFACE_TAG")
                        logger.log("[${Thread.currentThread().name}] start activity failed, context is null")
                    }
                    return
                }
                val intent = Intent(appContext, GuideActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK removes every existing activity, so the
                    // guide screen becomes the only one in the back stack.
                    val parameter = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(parameter)
                    if (appContext !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                appContext.startActivity(intent)
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.logoff_fail))
                return
            }
        } catch (exception: Exception) {
            AppUtils.showToast(AppUtils.getString(R.string.logoff_fail))
        }

    }

}
