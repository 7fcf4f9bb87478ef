/*
 * The service is fetched once per repository instance, at construction, and subclasses share that
 * TaskProducerApi reference through service.
 */
package app.camera.repo

import app.api.TaskProducerApi
import app.network.ServiceRegistry
import net.api.PapiApiConfig

/** Base of the repositories that talk to the task-producer service (resolved under PapiApiConfig). */
open class BaseRepository {
    val service: TaskProducerApi =
        ServiceRegistry.getService(TaskProducerApi::class.java, PapiApiConfig::class.java)
}
