/*
 * Collects permission and result-code helpers: checks on numeric codes, a mapping from a code and
 * a file count to an error code, a grant check, opening the app's system settings page, and shared
 * channel and lock state singletons. Each code check is an Int extension plus a same-named
 * function taking the code; both compile to a method with one int parameter, so the JvmName on the
 * second keeps their JVM signatures apart.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import symbols.ChannelResultState
import coroutine.sync.EmptyLockState
import app.model.ProfileUserInfo
import app.core.AppPreferences
import androidx.core.content.ContextCompat
import app.ui3.BaseActivity

object PermissionHelper {

    private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
    
  val unlockFailState = ChannelResultState("UNLOCK_FAIL")
val lockedState = ChannelResultState("LOCKED")
val unlockedState = ChannelResultState("UNLOCKED")
val lockedStateFlow = EmptyLockState(lockedState)
val unlockedStateFlow = EmptyLockState(unlockedState)
    
      
    /**
     * Only code and the list's size matter: code 1 with 20 files gives 300002, the value
     * isLimitReachedCode accepts; any other code with 20 files gives 300007; any other size gives
     * 300006.
     */
    fun getErrorCode(code: Int, files: List<*>): Int {
        return if (code == 1) {
            if (files.size == 20) 300002 else 300006
        } else {
            if (files.size == 20) 300007 else 300006
        }
    }

    fun Int.isNoPermissionCode() =
        this == 300003

    fun Int.isDeniedCode() =
        this == 300004

    fun Int.isCancelCode() =
        this == 300001

    fun Int.isLimitReachedCode() =
        this == 300002

    // The same checks called as PermissionHelper.isXxxCode(code).
    @JvmName("isNoPermissionCodeOf")
    fun isNoPermissionCode(code: Int) = code.isNoPermissionCode()

    @JvmName("isDeniedCodeOf")
    fun isDeniedCode(code: Int) = code.isDeniedCode()

    @JvmName("isCancelCodeOf")
    fun isCancelCode(code: Int) = code.isCancelCode()

    @JvmName("isLimitReachedCodeOf")
    fun isLimitReachedCode(code: Int) = code.isLimitReachedCode()
    
     /**
      * Returns without action when no activity resolves the settings intent; it starts from the
      * application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
      */
     fun openAppSettings(activity: BaseActivity) {
        val context: Context = activity.applicationContext
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.parse("package:" + context.packageName))
        // 验证是否有对应的Activity来处理Intent
        val pm: PackageManager = activity.applicationContext.packageManager
        if (pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size <= 0) {
            // 处理无法打开目标页面的情况
            return
        }
        // 启动目标页面
         context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
            /**
             * Checks against the application context; true only for PERMISSION_GRANTED.
             */
            fun hasPermission(context: Context, permission: String): Boolean {
          return ContextCompat.checkSelfPermission(context.applicationContext, permission) ==
    PackageManager.PERMISSION_GRANTED
        }
    /**
     * Falls back to the stored digital avatar when headSculpture is null, empty or only
     * whitespace.
     */
    val ProfileUserInfo.nonBlankName: String?
    get() = headSculpture.takeIf {
        !it.isNullOrBlank()
    } ?: AppPreferences.digitalUserAvatar
    
    /**
     * The ViewModel's scope as androidx.lifecycle keeps it: stored in the ViewModel's tags under
     * [JOB_KEY], made once from SupervisorJob() + Dispatchers.Main.immediate and cancelled when the
     * ViewModel is cleared.
     */
    val ViewModel.viewModelScope: CoroutineScope
    get() = viewModelScope
}
