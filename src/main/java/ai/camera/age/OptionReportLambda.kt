/*
 * Calls PhotoUploadRepository.requestWithFid with the key and a JSON body whose option field is
 * the item's param turned into a string.
 */
package ai.camera.age

import com.google.gson.JsonObject
import app.renrarel.RenraRelModel
import photo.upload.PhotoUploadRepository

class OptionReportLambda(private val key: String, private val item: RenraRelModel) {
    suspend operator fun invoke(): Result<Any?> {
        return PhotoUploadRepository.requestWithFid(key, JsonObject().apply {
            addProperty("option", item.param.toString())
        })
    }
}
