package app.camera.repo

import app.api.AppV2Service
import net.api.AppV2ServiceInfo
import app.network.ServiceRegistry

/**
 * The service is looked up once for each repository instance.
 */
class AppRepository2 {
    val appService: AppV2Service = ServiceRegistry.getService(
        AppV2Service::class.java,
        AppV2ServiceInfo::class.java
    )

    /** Uploads [file] to a signed URL (UploadImageLambda); emits the file's play URL. */
    fun uploadImage(file: java.io.File): kotlinx.coroutines.flow.Flow<Any?> = flow.FlowBuilder(UploadImageLambda(this, file))
}
