/*
 * Performs the phone login. It builds a request map with the encrypted phone number, the share
 * code, the isVip value and an optional code, then sends it through AppRepository's service. On
 * success it marks the app logged in, collects the user profile flow and emits the response data.
 */
package app.camera.repo

import app.common.isNotEmpty
import app.exception.ApiException
import app.utils.AppUtils
import app.util.PhoneCrypto
import app.core.AppPreferences
import kotlinx.coroutines.flow.FlowCollector

class PhoneVerifyLambda(private val phoneNum: String, private val repository: AppRepository, private val shareCode: String, private val isVip: String, private val verificationCode: String) {
	suspend operator fun invoke(collector: FlowCollector<Boolean?>) {
		val body = HashMap<String, String?>()
		/* 手机号加密后再传输 */
		val encryptPhone = PhoneCrypto.encrypt(phoneNum, repository.key)
		body["phoneNum"] = encryptPhone
		body["shareCode"] = shareCode
		body["isVip"] = isVip
		// The code is added only when isNotEmpty accepts it; otherwise the key is left out of the
		// map rather than set to null.
		if (isNotEmpty(verificationCode)) body["verificationCode"] = verificationCode
		
		val resp = repository.service.verifyPhone(body)
		if (!AppUtils.isSuccessful(resp)) {
			throw ApiException(AppUtils.getStatusCode(resp), AppUtils.getMessage(resp))
		}
		// The login flag is set and the profile collection completes before the emit, so login's
		// downstream collectors see the stored state. Errors in that collection are printed by
		// collectSafely and not rethrown here.
		AppPreferences.isLogin = true
		repository.collectSafely()
		collector.emit(resp.data)
	}
}
