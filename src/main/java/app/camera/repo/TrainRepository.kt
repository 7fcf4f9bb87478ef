/*
 * Resolves TaskProducerApi under PapiApiConfig once per instance, at construction, and exposes it
 * as api.
 */
package app.camera.repo

import app.api.TaskProducerApi
import app.network.ServiceRegistry
import net.api.PapiApiConfig

/** Training-task side of the task-producer API (train results of one task). */
class TrainRepository {
    val api: TaskProducerApi = ServiceRegistry.getService(TaskProducerApi::class.java, PapiApiConfig::class.java)
}
