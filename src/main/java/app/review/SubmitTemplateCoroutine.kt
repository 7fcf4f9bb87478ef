/*
 * Creates a community post from the description, image URLs, thirdId and imageTaskId, returning
 * the server's data, which PublishCoroutine reads as the new post id, or throwing ApiException on
 * failure or empty data.
 */
package app.review

import app.exception.ApiException
import app.utils.ResponseUtils
import com.google.gson.JsonObject

class SubmitTemplateCoroutine(private val text: String, private val repository: ReviewTextRepository, private val tags: List<String>, private val thirdId: String, private val imageTaskId: String) {
    suspend fun run(): Any? {
        // Blank text is not sent to submitReviewText, yet still goes out as desc.
        if (text.isNotBlank()) {
            repository.submitReviewText(text)
        }
        val dataList: MutableList<JsonObject> = mutableListOf()
        for (tag in tags) {
            val image = JsonObject()
            image.addProperty("url", tag)
            dataList.add(image)
        }
        val baseModel = repository.appService.createCommunity(
            hashMapOf(
                "desc" to text,
                "thirdId" to thirdId,
                "imageTaskId" to imageTaskId,
                "communityMaterialList" to dataList
            )
        )
        // The thrown error carries that response's status code and message.
        if (!ResponseUtils.isSuccessful(baseModel) || baseModel.data == null) {
            throw ApiException(ResponseUtils.getStatusCode(baseModel), ResponseUtils.getMessage(baseModel))
        }
        return baseModel.data
    }
}
