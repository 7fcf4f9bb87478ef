/*
 * Asks the server to send a verification code to a phone number, encrypts the number with the
 * repository key first, and emits the response data or throws ApiException on failure.
 */
package app.camera.repo

import app.crypto.CryptoUtils
import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberVerifier(
    private val phoneNum: String, private val account: AppRepository
) {
    // 核心方法
    suspend fun verify(collector: FlowCollector<Any?>) {

        // 构建请求参数
        val params = mapOf("phoneNum" to CryptoUtils.encrypt(phoneNum, account.key))

        // 网络请求
        val response = account.service.sendPhoneCode(params)

        // 处理返回结果
        if (AppUtils.isSuccess(response)) {
            collector.emit(response.data)
        } else {
            // Nothing is emitted on failure, so the collector sees only the exception.
            throw ApiException(
                AppUtils.getStatusCode(response),
                AppUtils.getMessage(response)
            )
        }
    }
}
