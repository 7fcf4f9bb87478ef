/*
 * Repository behind the mine page. fetchUser calls the user API and, on a non-null result, writes
 * the user both to AppPreferences and to userStore, whose flow then emits a new MineUser.
 * fetchUnreadCount calls AppV2Service and turns a failed response into ApiException. logout
 * delegates to AppRepository. Each instance creates its own repositories and store.
 */
package mine

import app.api.AppV2Service
import app.camera.repo.AppRepository
import app.camera.repo.CurrentUserRepository
import app.core.AppPreferences
import app.exception.ApiException
import app.model.UserInfo
import app.network.ServiceRegistry
import app.utils.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.api.AiPicApiConfig

/** Data of the mine/VIP page: the signed-in user, the unread notification count and the logout call. */
class MineRepository {
    /**
     * The service is looked up by interface and config class, so its base URL and timeouts come
     * from AiPicApiConfig.
     */
    val service: AppV2Service = ServiceRegistry.getService(AppV2Service::class.java, AiPicApiConfig::class.java)
    val userRepository = CurrentUserRepository()
    val accountRepository = AppRepository()
    val userStore = UserStore()

    /** Fetches the signed-in user (stored as the current user by CurrentUserRepository) into [userStore]. */
    suspend fun fetchUser(): UserInfo? {
        val user = userRepository.fetchUserFromApi()
        // A null user leaves the stored user and userStore unchanged, and the null is still
        // returned.
        if (user != null) {
            AppPreferences.userInfo = user
            userStore.update(user)
        }
        return user
    }

    /** The number of unread notifications (GET /api/v1/notification/unread/size). */
    suspend fun fetchUnreadCount(): Int {
        val response = service.fetchList()
        // A failed response throws ApiException carrying the response's status code and message; a
        // successful one with null data counts as 0.
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        return response.data ?: 0
    }

    /** Logs out on the server (POST /api/v1/user/logout); true when it succeeded. */
    suspend fun logout(): Boolean = accountRepository.queryVisible()
}

/** The signed-in user as the mine page shows it: the nickname and whether the user is a VIP. */
data class MineUser(val nickname: String, val isVip: Boolean)

/** Holds the last known signed-in user, starting from the stored one. */
class UserStore {
    /**
     * Starts from whatever user is stored when the store is built; later changes arrive only
     * through update.
     */
    private val state = MutableStateFlow(AppPreferences.userInfo)

    /** The user, again on every change. */
    fun userInfo(): Flow<MineUser> = state.map { MineUser(it.nickname, it.isVip == 1) }

    fun update(user: UserInfo) {
        state.value = user
    }
}
