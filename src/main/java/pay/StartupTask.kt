/*
 * Runs pay-module startup: on first launch it sends a logout request on the IO dispatcher and
 * clears the first-open flag. It then launches the user-info and coin-balance refreshes as two
 * separate coroutines in the caller's scope. run returns after launching them, without waiting for
 * either.
 */
package pay

import com.google.gson.JsonObject
import com.tools.pay.PayApi
import com.tools.pay.PayCoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

class StartupTask {

    // 负责“确保首启状态正确 + 初始化用户 + 初始化积分”三件事。
    suspend fun run(scope: CoroutineScope) {
        if (PaySettings.isFirstOpen) {
            Logger.log("is first open, ensure logout")
            // 清理一次旧登录态
            withContext(Dispatchers.IO) { LogoutRequest.send() }
            // Cleared whether or not logout succeeds, because send turns errors into false, so the
            // logout is attempted once.
            PaySettings.isFirstOpen = false
        }
        // 用户与积分并行初始化
        scope.launch {
            InitUserTask.run()
        }
        scope.launch {
            InitCoinTask.run()
        }
    }

    private object LogoutRequest {

        /**
         * Returns true only when message.code in the parsed body equals 200; any exception while
         * executing, parsing or casting yields false.
         */
        suspend fun send(): Boolean {
            val request = Request.Builder()
                .url("${PayApi.baseUrl()}/api/v1/user/logout")
                .get()
                .build()
            return try {
                val response = PayApi.basicClient.value.newCall(request).execute()
                val body = if (response.isSuccessful) response.body?.string().orEmpty() else ""
                val jsonObject = JsonUtil.instance().parse(JsonObject::class.java, body) as JsonObject
                (jsonObject["message"] as JsonObject)["code"].asInt == 200
            } catch (_: Exception) {
                false
            }
        }
    }

    private object InitUserTask {

        suspend fun run() {
            Logger.log("init user")
            PayFlowManager.fetchUserInfo()
        }
    }

    /** 初始化积分数 */
    private object InitCoinTask {

        suspend fun run() {
            Logger.log("init coin")
            PayCoin.refreshCoinBalance()
        }
    }
}
