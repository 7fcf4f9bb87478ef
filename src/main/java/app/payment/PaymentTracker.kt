/*
 * Serves two separate jobs. As an ExplainCallback it shows a dialog listing the denied
 * permissions. Its trackPayment method queues a payment event and sends a paid event, but only
 * when the reporting rules allow. closeQuietly and the application slot are standalone helpers.
 */
package app.payment

import android.app.Application
import app.dialog.PermissionForwardDialog
import app.dispatch.StatusCodes
import app.ui4.AppUtils
import callbacks.ExplainCallback
import report.ReportQueue
import report.ReportRules
import report.ReportSdk
import scopes.ExplainDialogScope
import java.io.Closeable
import java.io.IOException

object PaymentTracker : ExplainCallback {
    override fun onExplain(scope: ExplainDialogScope, deniedList: List<*>) {
        val message2 = AppUtils.getFormattedString(
                com.mkxzg.portrait.gallery.R.string.permission_notification_content,
                AppUtils.getString2(com.mkxzg.portrait.gallery.R.string.app_name)
        )

        // The denied entries are converted to strings, and the dialog passes true here where
        // AppUtils.onForward passes false.
        scope.builder.showHandlePermissionDialog(
            scope.task,
            true,
            PermissionForwardDialog(
                    deniedList.map { it.toString() },
                    AppUtils.getString2(com.mkxzg.portrait.gallery.R.string.permission_notification_title),
                    message2
            )
        )
    }

    /**
     * A null argument does nothing and an IOException is swallowed, but any other exception from
     * close still propagates.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    lateinit var application: Application

    fun trackPayment(eventName: String, parameters: MutableMap<String, Any?>?) {
        val config = ReportSdk.config
        if (!ReportRules.isAllowed(config.reportSwitch, config.consentSwitch)) {
            return
        }
        // A caller's map is written into and queued as is, so the caller sees the added keys; a
        // null argument gets a fresh HashMap instead.
        val pm: MutableMap<String, Any?> = parameters ?: HashMap()

            pm["paymentAmount"] =0.toDouble()
            when ( 1) {
                StatusCodes.SUCCESS -> pm["paymentCurrency"] = "CNY"
                StatusCodes.FAILED -> pm["paymentCurrency"] = "USD"
            }

        // The queued event carries the current time, and the second, separate event is sent with
        // no parameters.
        ReportQueue.enqueueEvent(eventName, System.currentTimeMillis(), pm)
        ReportSdk.event("xh_paid", null)
    }
}
