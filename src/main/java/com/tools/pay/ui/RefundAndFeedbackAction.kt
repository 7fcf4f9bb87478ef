package com.tools.pay.ui

import com.tools.pay.PayApi
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import pay.MiscUtils
import pay.PayHttpCallback
import pay.PayManager
import pay.ToastUtil
import app.billing.SubscribeRecord
import tg.ApiResponse

/**
 * Posts a user-initiated refund request for one subscription record and shows the server's error
 * message as a toast if there is one.
 */
class RefundAndFeedbackAction(private val record: SubscribeRecord) {
    suspend fun execute() {
        PayManager.context
        val payOrderId = record.payOrderId
        val channel = record.channel
        val url = PayApi.getBaseUrl() + "/api/v1/refund/refundAndFeedback"
        val params = mapOf(
            "payOrderId" to payOrderId,
            "channel" to channel,
            "reason" to "用户主动退款",
            "refundOptions" to 2,
            "unsign" to true,
            "thirdAppId" to "",
            "complainEventId" to "",
            "feedbackCode" to "",
            "feedbackContent" to "",
            "source" to ""
        )
        val response = suspendCancellableCoroutine<ApiResponse?> { continuation ->
            val request = Request.Builder().url(url).post(MiscUtils.buildBody(params)).build()
            PayApi.getClient().newCall(request).enqueue(PayHttpCallback(continuation))
        }
        // Only an error message is surfaced; a successful or null response shows nothing to the
        // user.
        response?.error?.message?.let { ToastUtil.show(it) }
    }
}
