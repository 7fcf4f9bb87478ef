/*
 * Uploads the image for the key through PhotoUploadRepository.uploadImage. The item's
 * transformType picks the CommonService call: 3 uses uploadPart and 4 uses uploadPartRaw.
 */
package ai.camera.age

import app.api.CommonService
import app.network.ServiceRegistry
import app.renrarel.RenraRelModel
import net.api.PapiApiConfig
import photo.upload.PhotoUploadRepository

class PartUploadLambda(private val item: RenraRelModel, private val key: String) {
    /**
     * Any other transformType makes no call and succeeds with an empty string.
     */
    suspend operator fun invoke(): Result<Any?> = when (item.transformType) {
        3 -> {
            PhotoUploadRepository.uploadImage(key) {
                ServiceRegistry.getService(CommonService::class.java, PapiApiConfig::class.java).uploadPart(it)
            }
        }
        4 -> {
            PhotoUploadRepository.uploadImage(key) {
                ServiceRegistry.getService(CommonService::class.java, PapiApiConfig::class.java).uploadPartRaw(it)
            }
        }
        else -> Result.success("")
    }
}
