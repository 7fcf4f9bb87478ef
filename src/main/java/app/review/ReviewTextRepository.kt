/*
 * Sends text to the review API through the BaiduAiApi service and turns every non-passing outcome
 * into an ApiException; a normal return means the text passed.
 */
package app.review

import app.api.ApiService
import app.api.BaiduAiApi
import app.response.getStatusCode
import app.response.isSuccessful
import app.model.ReviewResponse
import app.ui4.AppUtils
import app.ui4.GsonUtils
import app.exception.ApiException
import app.network.ServiceRegistry
import net.api.AiPicApiConfig
import net.api.TpApiConfig
import com.mkxzg.portrait.gallery.R

class ReviewTextRepository {
    val appService: ApiService = ServiceRegistry.getService(ApiService::class.java, AiPicApiConfig::class.java)
    private val reviewService: BaiduAiApi = ServiceRegistry.getService(BaiduAiApi::class.java, TpApiConfig::class.java)
    suspend fun submitReviewText(text: String) {
        val baseModelV2 = reviewService.processBaiduAiText(text = text, modelId = "solution", version = 1)
        if (baseModelV2.isSuccessful()) {
            val data = baseModelV2.data
            if (data != null) {
                val reviewResponse = GsonUtils.gson.fromJson(data, ReviewResponse::class.java)
                // Only conclusionType 1 counts as passed; any other value throws with the
                // response's errorCode and the review-failed text.
                if (reviewResponse.conclusionType != 1) {
                    throw ApiException(reviewResponse.errorCode?.toInt(), AppUtils.getString(R.string.review_text_failed_tips))
                }
            } else {
                // A successful call with null data is treated like a network error and carries the
                // call's status code.
                throw ApiException(baseModelV2.getStatusCode(), AppUtils.getString(R.string.request_network_error))
            }
        } else {
            throw ApiException(baseModelV2.getStatusCode(), AppUtils.getString(R.string.request_network_error))
        }
    }

}
