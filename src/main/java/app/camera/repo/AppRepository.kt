package app.camera.repo

import app.api.AppV2Service
import app.model.UserInfo
import app.network.ServiceRegistry
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector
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
	/**
	 * Discards every emitted user value.
	 */
	object EmptyCollector : FlowCollector<UserInfo?> {
		override suspend fun emit(value: UserInfo?) {}
	}
}
