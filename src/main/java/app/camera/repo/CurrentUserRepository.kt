package app.camera.repo

import app.api.AppV2Service
import app.core.AppPreferences
import app.exception.ApiException
import app.model.UserInfo
import app.network.ServiceRegistry
import app.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import net.api.AppV2ServiceInfo

/** The profile cache of AppRepository (AppRepository.cache). */
typealias ProfileRepository = CurrentUserRepository

class CurrentUserRepository {

    val service =
        ServiceRegistry.getService(AppV2Service::class.java, AppV2ServiceInfo::class.java)


    /**
     * Failures here are only printed, so a bad reward-config fetch never fails the user flow; the
     * stored config changes only on a successful, non-null response.
     */
    private suspend fun refreshCurrentUser() {
        try {

            val response = service.getRewardConfig()
            if (AppUtils.isSuccessful(response)) {
                val rewardConfig = response.data
                if (rewardConfig != null) {
                    AppPreferences.rewardConfig = rewardConfig
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The signed-in user from GET /api/v1/user/info; a failed response throws ApiException. */
    suspend fun fetchUserFromApi(): UserInfo? {
        val response = service.getUserInfo()
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        return response.data
    }

    /** Loads the profile once (LoadProfileTask); true when it is there. */
    suspend fun loadProfile(): Boolean = LoadProfileTask(this).run()

    /**
     * After a login: true when the signed-in user's profile can be read (the profile is stored by
     * [observeUser]), false when it cannot.
     */
    fun queryVisible(): Flow<Boolean> = observeUser()
        .map { it != null }
        .catch { emit(false) }

    fun observeUser(): Flow<UserInfo?> = flow<UserInfo?> {
        // A failed user response throws ApiException and ends the flow before anything is emitted.
        val result: UserInfo? = withContext(Dispatchers.IO) {
            val response = service.getUserInfo()
            if (!AppUtils.isSuccessful(response)) {
                throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
            }
            response.data
        }
        // Preferences and the reward config are updated only for a non-null user, yet null is
        // still emitted to the collector.
        if (result != null) {
            AppPreferences.userInfo = result
            refreshCurrentUser()
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
