/*
 * Calls PhotoUploadRepository.requestWithModel with the key and a JSON body whose action_type is
 * the item's param turned into a string.
 */
package ai.camera.age

import com.google.gson.JsonObject
import app.renrarel.RenraRelModel
import photo.upload.PhotoUploadRepository

class ActionReportLambda(private val key: String, private val item: RenraRelModel) {
    suspend operator fun invoke(): Result<Any?> {
        return PhotoUploadRepository.requestWithModel(key, JsonObject().apply {
            addProperty("action_type", item.param.toString())
        })
    }
}
