/*
 * Collects logging, process, device and toast helpers in a companion, and every logging alias
 * reads DebugConfig.DEBUG_LOG again on each call. An instance is only the result contract, and
 * missing extras fall back to false and -1.
 */
package app.ui4

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import config.DebugConfig
import java.io.File

/**
 * Debug/device helpers (companion), and - as an instance - the result contract of the member
 * page: it launches the given intent and hands back ("result_param_key", "result_param_code")
 * as (isSuccess, code).
 */
class DebugFlags : ActivityResultContract<Intent, Pair<Boolean, Int>>() {

    /**
     * Launching uses the caller's intent as is, so its target and extras must already be set.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Int> {
        // A page that was cancelled, failed or sent no data reads as failure with code -1; for
        // example RESULT_CANCELED gives (false, -1).
        if (resultCode != Activity.RESULT_OK || intent == null) return false to -1
        return intent.getBooleanExtra("result_param_key", false) to intent.getIntExtra("result_param_code", -1)
    }

    companion object {
        /** Debug logging switch of the build. */
        @JvmStatic
        fun isDebug(): Boolean = DebugConfig.DEBUG_LOG

        @JvmStatic
        fun isEnabled(): Boolean = isDebug()

        @JvmStatic
        fun isDebugEnabled(): Boolean = isDebug()

        @JvmStatic
        fun isLoggable(): Boolean = isDebug()

        @JvmStatic
        val isLogEnabled: Boolean
            get() = isDebug()

        /** Debug log; the message is built only when logging is on. */
        @JvmStatic
        fun d(tag: String, message: () -> String) {
            // The lambda runs only when logging is on, so an expensive message costs nothing when
            // it is off.
            if (isDebug()) Log.d(tag, message())
        }

        /**
         * True when running in the app's main process. [processName] is the known process name, or
         * null to look it up.
         */
        @JvmStatic
        fun isMainProcess(context: Context, processName: String?): Boolean {
            // With no name given and none found, the process counts as main, so setup meant only
            // for the main process is not skipped.
            val name = processName ?: currentProcessName(context) ?: return true
            return name == context.packageName
        }

        private fun currentProcessName(context: Context): String? {
            // API 28 and later report the name directly. Older versions match this process's pid
            // against the running app processes, and that list can be null.
            if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
            val pid = android.os.Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        }

        /** A system property (android.os.SystemProperties), or null when missing or unreadable. */
        @JvmStatic
        fun getSystemProperty(key: String): String? = try {
            // Read through reflection because the class is hidden from the public SDK. Any
            // failure, including a missing class or method, yields null, and so does an empty
            // value.
            val value = Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java).invoke(null, key) as String?
            if (value.isNullOrEmpty()) null else value
        } catch (e: Throwable) {
            null
        }

        /** True when an su binary is found in the usual places. */
        @JvmStatic
        fun hasSuBinary(): Boolean = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su"
        ).any { File(it).exists() }

        /** Runs a shell command and returns its standard output, or null when it cannot run. */
        @JvmStatic
        fun execCommand(command: String): String? = try {
            // Standard output is read to its end before waitFor(). Standard error and the exit
            // code are not returned.
            val process = Runtime.getRuntime().exec(command)
            val output = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            output
        } catch (e: Throwable) {
            null
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        @JvmStatic
        fun showToast(activity: Context?, resId: Int) {
            activity ?: return
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showToast(context: Context?, text: String?) {
            if (context == null || text.isNullOrEmpty()) return
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showTip(activity: Context?, resId: Int) = showToast(activity, resId)
    }
}
