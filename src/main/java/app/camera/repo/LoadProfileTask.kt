/*
 * Makes sure a logged-in profile is cached. If isLogin2 is already set, it returns true at once.
 * Otherwise it fetches the user on the IO dispatcher, then stores the login flag and profile.
 */
package app.camera.repo

import app.core.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.UserInfo

class LoadProfileTask(private val repository: CurrentUserRepository) {
    suspend fun run(): Boolean {
        if (AppPreferences.isLogin2) {
            return true
        }
        return try {
            val userInfo = withContext(Dispatchers.IO) { repository.fetchUserFromApi() }
            AppPreferences.isLogin2 = true
            // An empty profile stands in when the API returns none
            AppPreferences.userInfo = userInfo ?: UserInfo("", "", 0, 0, 0, 0, 0, 0, 0, 0, "", false, "")
            true
        } catch (t: Exception) {
            false
        }
    }
}
