package app.camera.repo

import app.api.AppV2Service
import app.model.UserInfo
import app.network.ServiceRegistry
import app.utils.AppUtils
import app.model3.LoginVerCodeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import net.api.AiPicApiConfig

class AppRepository {
	val service = ServiceRegistry.getService(AppV2Service::class.java, AiPicApiConfig::class.java)
	val cache = ProfileRepository()
	val key = "PHONE_CRYPTO_KEY"
	
	suspend fun queryEnabled() = AppUtils.isSuccessful(service.queryEnabled())
	suspend fun queryVisible() = AppUtils.isSuccessful(service.queryVisible())
	/**
	 * Collects the profile flow only for its side effects; errors are printed and dropped rather
	 * than rethrown.
	 */
	suspend fun collectSafely() = cache.observeUser().catch {
		it.printStackTrace()
	}.collect(EmptyCollector)
	/** Sends the SMS login code to [phone] (PhoneNumberVerifier); emits the response data. */
	@Suppress("UNCHECKED_CAST")
	fun sendSmS(phone: String): Flow<LoginVerCodeResponse> =
		flow<Any?> { PhoneNumberVerifier(phone, this@AppRepository).verify(this) }
			.map { it as LoginVerCodeResponse }

	/**
	 * Logs in with [phone] and the SMS [code] (PhoneVerifyLambda, which stores the login and the
	 * profile); emits Result.success, or Result.failure with the ApiException.
	 */
	fun login(phone: String, code: String, shareCode: String, champion: String): Flow<Result<Boolean?>> =
		flow<Boolean?> { PhoneVerifyLambda(phone, this@AppRepository, shareCode, champion, code).invoke(this) }
			.map { Result.success(it) }
			.catch { emit(Result.failure(it)) }

	/**
	 * Discards every emitted user value.
	 */
	object EmptyCollector : FlowCollector<UserInfo?> {
		override suspend fun emit(value: UserInfo?) {}
	}
}
