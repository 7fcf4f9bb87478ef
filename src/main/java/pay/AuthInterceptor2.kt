/*
 * Makes sure the pay account is logged in before each pay request goes out, then logs in again and
 * retries once when the reply has status 300 and error code H3015. The whole body is read into a
 * string so it can be checked, which is why the response is rebuilt around that string before it
 * is returned.
 */
package pay

import com.tools.pay.PayApi
import app.api.ApiResponse
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class AuthInterceptor2 : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.headers.newBuilder()
        // Requests with a Register header skip both the login step and the retry.
        val hasRegisterHeader = null != request.header("Register")

        if (!hasRegisterHeader) {
            if (!PaySettings.hasRegister) {    // 减少 sync 次数
                synchronized(this) {
                    // Checked again inside the lock so threads queued on it don't each log in.
                    if (!PaySettings.hasRegister) {
                        PaySettings.hasRegister = PayApi.login()
                    }
                }
            }
        }
        val originalResponse = chain.proceed(request.newBuilder().headers(builder.build()).build())

        val bodyOrignial = originalResponse.body
        var bodyStr = bodyOrignial?.string() ?: ""

        try {
            if (!hasRegisterHeader && bodyStr.isNotEmpty()) {
                val apiResponse = JsonParser.instance().fromJson(ApiResponse::class.java, bodyStr)
                val error = apiResponse.error()
                if (null != error && error.status() == 300) {
                    if (error.code() == "H3015") {
                        PaySettings.hasRegister = false
                        synchronized(this) {
                            Logger.log("H3015, register again")
                            PaySettings.hasRegister = PayApi.login()
                        }
                        Logger.log("start original request again")
                        // The retried response is returned as it arrives, with no second H3015
                        // check.
                        return chain.proceed(request.newBuilder().headers(builder.build()).build())
                    }
                }
            }
        } catch (ex: Exception) {
        }

        //原 body 已读取过, 只能重新创建
        val retBody = bodyStr.toResponseBody(bodyOrignial?.contentType())
        return originalResponse.newBuilder().body(retBody).build()
    }
}
