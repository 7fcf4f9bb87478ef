/*
 * Holds the recharge entry point and the in-memory coin balance. recharge hands the purchase to
 * payFlowCoroutine on the activity's lifecycle scope. fetchSkuList and refreshCoinBalance each
 * wrap an enqueued OkHttp GET in suspendCancellableCoroutine and resolve to null on any failure.
 * refreshCoinBalance is the only code here that writes coinBalance, and only when a balance was
 * parsed.
 */
package com.tools.pay

import java.io.IOException
import kotlin.coroutines.resume
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pay.payFlowCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import net.api.ClientConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import app.billing.CoinInfo
import app.billing.RechargeSku
import pay.GsonProvider
import payment.PayEnvironment
import pay.PayManager
import pay.ResultWrapper

object PayCoin {

    /**
     * Buys a recharge SKU from the activity's lifecycle scope (see payFlowCoroutine); exactly one of
     * onError / onSuccess reports the outcome.
     */
    fun recharge(
        activity: androidx.fragment.app.FragmentActivity,
        sku: RechargeSku,
        customData: Map<*, *>?,
        onError: ((RechargeSku, Int, String) -> Unit)?,
        onSuccess: ((RechargeSku) -> Unit)?
    ) {
        // Launching in lifecycleScope ties the purchase flow to the activity, so it is cancelled
        // when the activity is destroyed.
        activity.lifecycleScope.launch {
            payFlowCoroutine(activity, sku, customData, onError, onSuccess)
        }
    }


    /**
     * 当前用户的金币余额
     */
    val coinBalance = MutableStateFlow(0L)

    /**
     * 查询sku列表
     */
    suspend fun fetchSkuList(): List<RechargeSku>? =
        suspendCancellableCoroutine { continuation ->
            val url = "${PayApi.baseUrl()}/api/v1/sku/recharge/skuAll"
            val request = Request.Builder().url(url).get().build()

            PayApi.client().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Callers see null for every kind of failure, with no error detail. A parsed
                    // result() is returned as it is, so a successful empty list stays an empty
                    // list.
                    val responseBody = if (response.isSuccessful) {
                        response.body?.string().orEmpty()
                    } else {
                        ""
                    }

                    val result = if (responseBody.isNotEmpty()) {
                        try {
                            GsonProvider.gson().fromJson<ResultWrapper<List<RechargeSku>>>(
                                responseBody,
                                SkuListTypeToken().type,
                            )?.result()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }

                    if (continuation.isActive) continuation.resume(result)
                }
            })
        }


    /**
     * 查询用户当前金币余额并写入 [coinBalance]。
     */
    suspend fun refreshCoinBalance() {
        // trimEnd drops any trailing slashes from the base, so a base ending in '/' still yields a
        // single slash before /api/v1/coin/getUserCoin.
        val url = buildString {
            // The coin API is served at the app-wide server setting in every environment.
            append(ClientConfig.serverBaseUrl().trimEnd('/'))
            append("/api/v1/coin/getUserCoin")
        }
        val info = suspendCancellableCoroutine<CoinInfo?> { continuation ->
            val request = Request.Builder().url(url).get().build()

            PayApi.client().newCall(request).enqueue(CoinBalanceCallback(continuation))
        }

        // coinBalance starts at 0 and keeps its previous value when the query fails, so a failed
        // refresh never resets it to zero.
        info?.let {
            coinBalance.value = it.totalCoin
        }
    }
}
