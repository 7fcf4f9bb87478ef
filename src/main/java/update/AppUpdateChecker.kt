package update

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.huawei.updatesdk.service.otaupdate.UpdateKey
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * AppGallery update check for Huawei devices (started from MainActivity): when the store reports
 * a newer version, its update dialog is shown on the activity that asked.
 */
object AppUpdateChecker {
    /** Made by MainActivity for the instance that checks (see its onCreate). */
    var updateCallback: UpdateCallback? = null

    class UpdateCallback(activity: Activity) : CheckUpdateCallBack {
        val activityRef = WeakReference(activity)

        override fun onUpdateInfo(intent: Intent?) {
            if (intent == null) return
            val status = intent.getIntExtra(UpdateKey.STATUS, -99)
            Log.i("AppUpdateChecker", "check update status: $status")
            if (status != UpdateStatusCode.HAS_UPGRADE_INFO) return
            val info: Serializable? = intent.getSerializableExtra(UpdateKey.INFO)
            val activity = activityRef.get() ?: return
            if (info != null && !activity.isFinishing) {
                JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, info, false)
            }
        }

        override fun onMarketInstallInfo(intent: Intent?) {
        }

        override fun onMarketStoreError(responseCode: Int) {
            Log.w("AppUpdateChecker", "market store error: $responseCode")
        }

        override fun onUpdateStoreError(responseCode: Int) {
            Log.w("AppUpdateChecker", "update store error: $responseCode")
        }
    }
}
