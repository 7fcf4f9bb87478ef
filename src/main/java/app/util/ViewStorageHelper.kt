package app.util

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import sqlite.OpenHelper
import sqlite.framework.FrameworkOpenHelper
import scheduler.MainExecutorHolder
import scheduler.MainHandlerExecutor
import scheduler.TaskScheduler
import report.BaseRepository

object ViewStorageHelper : OpenHelper.Factory{
        fun getTaskScheduler(): TaskScheduler {
    return TaskScheduler.instance
        ?: synchronized (TaskScheduler::class.java) {
            return TaskScheduler.instance ?: TaskScheduler().also { TaskScheduler.instance = it }
        }
}
    
      fun findViewByIdInChildren(id: Int, view: View?): View? {
    if (view !is ViewGroup) {
        return null
    }
    for (index in 0 until view.childCount) {
        val child = view.getChildAt(index).findViewById<View>(id)
        if (child != null) {
            return child
        }
    }
    return null
}
     fun getMainExecutor(): MainHandlerExecutor {
    return MainExecutorHolder.instance
        ?: synchronized (MainExecutorHolder::class.java) {
            return MainExecutorHolder.instance ?: MainHandlerExecutor(Handler(Looper.getMainLooper())).also { MainExecutorHolder.instance = it }
        }
}   override fun createLoader(configuration: OpenHelper.Configuration): OpenHelper {
        return FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery)
    }
    
     /**
 * Determine whether the external storage is ready
 *
 * @return If the external storage is ready, it will return true
 */
val isExternalStorageReady: Boolean
    get() {
        val status: String? = Environment.getExternalStorageState()
        return if (status != null && status.isNotEmpty() && (status == Environment.MEDIA_MOUNTED || status == Environment.MEDIA_MOUNTED_READ_ONLY)) {
            Environment.getExternalStorageDirectory() != null
        } else false
    }
    
    @JvmStatic
/**
 * Resolves the given path, or returns null when the resolved path is empty
 *
 * @param path The file path
 */

fun getFilePathOrNull(path: String): String? {
        val realPath = BaseRepository.resolvePath(path)
        return if (TextUtils.isEmpty(realPath)) null else realPath
    }
}
