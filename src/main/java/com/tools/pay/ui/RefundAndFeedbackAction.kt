/*
 * Asks the backend to refund a subscription order and records feedback with it. execute builds a
 * JSON body for the refund endpoint and posts it through PayApi's client. It suspends until
 * PayHttpCallback resumes the continuation with an ApiResponse or null, and any error message is
 * shown as a toast.
 */
package com.tools.pay.ui

import com.tools.pay.PayApi
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import pay.toJsonBody
import pay.PayHttpCallback
import pay.PayManager
import pay.ToastUtil
import app.billing.SubscribeRecord
import app.api.ApiResponse

class RefundAndFeedbackAction(private val payOrderId: String, private val channel: Int) {
    /**
     * Lets callers build the action straight from a subscription record's order id and channel.
     */
    constructor(record: SubscribeRecord) : this(record.payOrderId, record.channel)

    suspend fun execute() {
        PayManager.context
        val url = PayApi.baseUrl() + "/api/v1/refund/refundAndFeedback"
        // The reason is fixed to a user-initiated refund text, and every feedback and complaint
        // field is sent as an empty string.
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
            val request = Request.Builder().url(url).post(params.toJsonBody()).build()
            PayApi.client().newCall(request).enqueue(PayHttpCallback(continuation))
        }
        // A null response, or one without an error message, shows nothing, so success is silent.
        response?.error?.message?.let { ToastUtil.showToast(it) }
    }
}
