/*
 * Bridges an OkHttp callback to a suspended coin-balance query. A network failure, a non-2xx
 * status, an empty body or a Gson parse error each resume the continuation with null; otherwise it
 * resumes with the unwrapped CoinInfo.
 */
package com.tools.pay

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.billing.CoinInfo
import pay.GsonProvider
import pay.ResultWrapper

/**
 * 解析金币余额响应，接口失败时返回 null。
 */
class CoinBalanceCallback(
    private val continuation: CancellableContinuation<CoinInfo?>,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // The isActive check skips resuming a continuation that was already cancelled or
        // completed.
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = if (response.isSuccessful) {
            response.body?.string().orEmpty()
        } else {
            ""
        }

        // A non-2xx response is mapped to an empty string, so it shares the null path with an
        // empty body.
        val info = if (responseBody.isNotEmpty()) {
            try {
                GsonProvider.gson().fromJson<ResultWrapper<CoinInfo>>(
                    responseBody,
                    CoinBalanceTypeToken().type,
                )?.result()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        if (continuation.isActive) continuation.resume(info)
    }
}
