/*
 * Looks up the task-producer service from ServiceRegistry once, when constructed, and exposes it
 * as service.
 */
package app.camera.repo

import app.api.TaskProducerApi
import app.network.ServiceRegistry
import net.api.PapiApiConfig

/** Holds the task-producer service used to change trained avatars (default task, default head). */
class TrainClient {
    val service: TaskProducerApi = ServiceRegistry.getService(TaskProducerApi::class.java, PapiApiConfig::class.java)
}
