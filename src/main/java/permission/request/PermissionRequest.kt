/*
 * One permission request. request launches the system dialog only for permissions not yet granted.
 * When it returns, every permission is sorted into granted or denied, and one of four paths runs.
 * A PermissionDeniedCallback or ExplainCallback gets a scope holding a Runnable that later reports
 * the result. If neither is set, a forward callback runs when no denied permission may show a
 * rationale any more. Otherwise the result is reported at once. The explanation dialog finishes
 * the request by running that Runnable from either button.
 */
package permission.request

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import callbacks.ForwardCallback
import scopes.ForwardDialogScope
import androidx.fragment.app.FragmentActivity
import app.dialog.PermissionForwardDialog
import permission.callback.PermissionCallback
import permission.callback.PermissionDeniedCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * One runtime-permission request built by permission.PermissionRequester: asks the system for
 * the permissions not granted yet and reports all granted / granted list / denied list to the
 * callback.
 */
class PermissionRequest(
    val activity: FragmentActivity,
    val normalPermissions: Set<String>,
    val specialPermissions: Set<String>
) {
    /** Callback the caller sets to explain denied permissions. */
    var explainCallback: Any? = null

    /**
     * Stored for callers; request itself never reads it.
     */
    var mode: Any? = null

    /** Every permission of this request, normal ones first. */
    val permissions: Set<String>
        get() = LinkedHashSet<String>().apply {
            // LinkedHashSet keeps the order and removes duplicates; a permission in both sets
            // appears once. A new set is built on each read.
            addAll(normalPermissions)
            addAll(specialPermissions)
        }

    /** Go-to-settings step for permissions denied for good (set by [onRequestFinish]). */
    var forwardCallback: ForwardCallback? = null

    /*
     * State of one request round answered through a host fragment
     * (app.permission.PermissionResultHandler): what is granted, what may still be explained,
     * what is denied for good, denials waiting for the forward step, and whether an explanation
     * dialog is showing.
     */
    val granted = LinkedHashSet<String>()
    /**
     * These fields are filled by the host-fragment flow; in this class only requesting is set, in
     * showHandlePermissionDialog.
     */
    val rationale = LinkedHashSet<String>()
    val permanentlyDenied = LinkedHashSet<String>()
    val deniedQueue = LinkedHashSet<String>()
    var requesting = false

    /** Explains permissions that may be asked again ([explainCallback]). */
    val grantListener: PermissionDeniedCallback?
        get() = explainCallback as? PermissionDeniedCallback

    /** Forwards permissions denied for good to the settings page ([forwardCallback]). */
    val denyListener: ForwardCallback?
        get() = forwardCallback

    /**
     * Returns this so the call can be chained before request.
     */
    fun onRequestFinish(callback: ForwardCallback): PermissionRequest {
        forwardCallback = callback
        return this
    }

    fun setMode(mode: Any?): PermissionRequest {
        this.mode = mode
        return this
    }

    /**
     * Results reach the callback once per call: at once if nothing is missing, otherwise after the
     * launcher returns or after the chosen dialog path finishes its task.
     */
    fun request(callback: PermissionCallback) {
        val all = permissions
        // Permissions already granted are not asked again.
        val missing = all.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            // Nothing is missing, so no launcher is registered and all permissions are reported as
            // granted.
            callback.onResult(true, ArrayList(all), ArrayList())
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering through the registry with a key made unique by the shared counter lets
        // several requests exist at once.
        launcher = activity.activityResultRegistry.register(
            "permission_request#" + SEQUENCE.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // The result map holds only the asked permissions, so ones granted earlier are caught
            // by the isGranted check. Example: CAMERA granted, RECORD_AUDIO asked and refused
            // gives granted [CAMERA] and denied [RECORD_AUDIO].
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            for (permission in all) {
                if (result[permission] == true || isGranted(permission)) granted.add(permission) else denied.add(permission)
            }
            val explain = explainCallback
            // The order sets priority: an explain callback wins even for permissions denied for
            // good.
            if (denied.isNotEmpty() && explain is PermissionDeniedCallback) {
                // The explanation decides how the user goes on; the result is reported when its
                // dialog is closed (see showHandlePermissionDialog).
                val task = Runnable { callback.onResult(false, granted, denied) }
                explain.onPermissionDenied(PermissionScope(this, task), denied)
            } else if (denied.isNotEmpty() && explain is callbacks.ExplainCallback) {
                // Same for an ExplainCallback (e.g. app.payment.PaymentTracker for notifications).
                val task = Runnable { callback.onResult(false, granted, denied) }
                explain.onExplain(scopes.ExplainDialogScope(this, task), denied)
            } else if (denied.isNotEmpty() && forwardCallback != null &&
                denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                // Denied for good: the forward step (go-to-settings dialog) runs, then the result.
                val task = Runnable { callback.onResult(false, granted, denied) }
                // Runs only when every denied permission has no rationale left, meaning the system
                // dialog will not ask again.
                forwardCallback!!.onForward(ForwardDialogScope(this, task), denied)
            } else {
                // Reached when nothing was denied, or when no callback applies; allGranted is true
                // only for an empty denied list.
                callback.onResult(denied.isEmpty(), granted, denied)
            }
        }
        // Only the missing permissions go to the system dialog; the result is still sorted over
        // all of them.
        launcher.launch(missing.toTypedArray())
    }

    /**
     * Shows the explanation dialog for denied permissions. Confirm opens the app's settings page
     * (the user grants there); both buttons then finish the request through [chainTask].
     */
    fun showHandlePermissionDialog(chainTask: Any?, showReasonOrGoSettings: Boolean, dialog: PermissionForwardDialog) {
        // requesting is set before the dialog shows and is not reset by this method.
        requesting = true
        val fragmentManager = activity.supportFragmentManager
        dialog.show(fragmentManager, "PermissionForwardDialog")
        // Runs the show transaction at once so the dialog's views exist before its buttons are
        // looked up.
        fragmentManager.executePendingTransactions()
        dialog.getConfirmButton().setOnClickListener {
            dialog.dismiss()
            // When the flag is false, confirming first opens this app's details page in system
            // settings.
            if (!showReasonOrGoSettings) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            (chainTask as? Runnable)?.run()
        }
        // Cancel only dismisses and finishes the request, without opening settings.
        dialog.getCancelButton().setOnClickListener {
            dialog.dismiss()
            (chainTask as? Runnable)?.run()
        }
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private companion object {
        /**
         * Shared by all requests, so each registry key stays unique within the process.
         */
        val SEQUENCE = AtomicInteger()
    }
}
