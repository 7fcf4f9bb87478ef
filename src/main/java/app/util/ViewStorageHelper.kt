package app.util

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import scheduler.MainExecutorHolder
import scheduler.MainHandlerExecutor
import scheduler.TaskScheduler
import report.BaseRepository

object ViewStorageHelper : SupportSQLiteOpenHelper.Factory{
        @JvmStatic
        fun getTaskScheduler(): TaskScheduler {
    return TaskScheduler.instance
        ?: synchronized (TaskScheduler::class.java) {
            return TaskScheduler.instance ?: TaskScheduler().also { TaskScheduler.instance = it }
        }
}
    
    /** Child lookup used by the ViewBinding classes: the view with [id] below [view], or null. */
    @JvmStatic
    fun <T : View> findViewRecursive(id: Int, view: View?): T? {
        @Suppress("UNCHECKED_CAST")
        return findViewByIdInChildren(id, view) as T?
    }

    /** Same lookup as [findViewRecursive], untyped. */
    @JvmStatic
    fun lookForViews(id: Int, view: View?): View? = findViewByIdInChildren(id, view)

    /** Shared background executor. */
    @JvmStatic
    fun getPoolInstance(): TaskScheduler = getTaskScheduler()

    /** Executor that runs on the main thread. */
    @JvmStatic
    fun getMainHandlerInstance(): MainHandlerExecutor = getMainExecutor()

    @JvmStatic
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
     @JvmStatic
     fun getMainExecutor(): MainHandlerExecutor {
    return MainExecutorHolder.instance
        ?: synchronized (MainExecutorHolder::class.java) {
            return MainExecutorHolder.instance ?: MainHandlerExecutor(Handler(Looper.getMainLooper())).also { MainExecutorHolder.instance = it }
        }
}   override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // FrameworkSQLiteOpenHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
    
     /**
 * Determine whether the external storage is ready
 *
 * @return If the external storage is ready, it will return true
 */
@JvmStatic
fun isExternalStorageReady(): Boolean {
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
