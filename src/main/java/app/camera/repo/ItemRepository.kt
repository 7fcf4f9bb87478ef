/*
 * Both methods return cold flows: nothing runs until collection, and each collect repeats the
 * work. fetchItems runs FetchItemsLambda with this repository, page and size; fetchAll hands the
 * flow collector to FetchAllTask along with the shared ApiServiceHolder.
 */
package app.camera.repo

import app.api.AppV2Service
import app.model3.NotificationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's notifications: pages of the list and the mark-as-read call. */
class ItemRepository {
    private val holder = ApiServiceHolder()

    val service: AppV2Service get() = holder.service

    /** One page of notifications (FetchItemsLambda). */
    fun fetchItems(page: Int, pageSize: Int): Flow<List<NotificationInfo>> = flow {
        with(FetchItemsLambda(this@ItemRepository, page, pageSize)) { invoke() }
    }

    /** Marks the notifications read (FetchAllTask, POST /api/v1/notification/read). */
    fun fetchAll(): Flow<Any> = flow { FetchAllTask(holder).run(this) }
}
