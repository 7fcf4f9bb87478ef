package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import coroutine.CoroutineScope
import coroutine.SupervisorJobImpl
import coroutine.internal.ChannelResultState
import coroutine.internal.MainDispatcherLoader
import coroutine.sync.EmptyLockState
import app.model.ProfileUserInfo
import app.core.AppPreferences
import compat.PermissionCompat
import ui.BaseActivity

object PermissionHelper {

    private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
    
  val unlockFailState = ChannelResultState("UNLOCK_FAIL")
val lockedState = ChannelResultState("LOCKED")
val unlockedState = ChannelResultState("UNLOCKED")
val lockedStateFlow = EmptyLockState(lockedState)
val unlockedStateFlow = EmptyLockState(unlockedState)
    
      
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
            fun hasPermission(context: Context, permission: String): Boolean {
          return PermissionCompat.checkPermission(context.applicationContext, permission) ==
    PackageManager.PERMISSION_GRANTED
        }
    val ProfileUserInfo.nonBlankName: String?
    get() = headSculpture.takeIf {
        !it.isNullOrBlank()
    } ?: AppPreferences.digitalUserAvatar2
    
    val ViewModel.viewModelScope: CoroutineScope
    get() {
        val bagOfTags = this.mBagOfTags
        val scope: CoroutineScope? = if (bagOfTags == null) null else synchronized(bagOfTags) {
            this.mBagOfTags[JOB_KEY]
        } as CoroutineScope?
        if (scope != null) {
            
            return scope
        }
         val coroutineContext = SupervisorJobImpl(null) + MainDispatcherLoader.dispatcher.immediate
    return this.c(CloseableCoroutineScope(
        coroutineContext
    ), JOB_KEY)
    }
}
