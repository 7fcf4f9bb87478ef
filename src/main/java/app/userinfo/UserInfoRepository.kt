/*
 * Wraps the profile endpoints so that each suspend call either completes or throws an ApiException
 * built from the response's status code and message. The review step goes to
 * UserInfoEditRepository, which receives this repository along with the path. Callers run
 * reviewImage before the avatar URL is saved.
 */
package app.userinfo

import app.api.ApiService
import app.api.BaiduAiApi
import app.exception.ApiException
import app.model.NicknameConfig
import app.network.ServiceRegistry
import app.utils.AppUtils
import com.valnonix.ai.camera.ui.mine.edit.UserInfoEditRepository
import net.api.AiPicApiConfig
import net.api.TpApiConfig

/**
 * User profile data: the app API (profile, nickname, avatar) and the review API used to check a
 * new avatar before it is uploaded.
 */
class UserInfoRepository {
    val appService: ApiService = ServiceRegistry.getService(ApiService::class.java, AiPicApiConfig::class.java)
    val reviewService: BaiduAiApi = ServiceRegistry.getService(BaiduAiApi::class.java, TpApiConfig::class.java)

    /** Reviews the local image at [path]; throws ApiException when it does not pass. */
    suspend fun reviewImage(path: String) {
        UserInfoEditRepository().reviewImage(path, this)
    }

    /** Saves [url] as the user's avatar (headSculpture); throws ApiException on failure. */
    suspend fun fetchHeadSculpture(url: String) {
        // The body is a map with one key, so only headSculpture is sent.
        val response = appService.updateHeadSculpture(mapOf("headSculpture" to url))
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
    }

    /** Saves the new nickname and returns the updated nickname rules (changes left). */
    suspend fun updateNickname(nickname: String): NicknameConfig {
        val response = appService.updateNickname(mapOf("nickname" to nickname))
        val data = response.data
        // A success reply without data also counts as failure, because the caller needs the
        // updated nickname rules.
        if (!AppUtils.isSuccessful(response) || data == null) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        return data
    }
}
