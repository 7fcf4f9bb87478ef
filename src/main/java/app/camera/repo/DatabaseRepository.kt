/*
 * Exposes the ItemDao taken from the shared database holder's workerDao.
 */
package app.camera.repo

import com.valnonix.ai.camera.data.db.DatabaseHolder
import app.task.db.ItemDao

class DatabaseRepository {

    val dao: ItemDao = DatabaseHolder.appDatabase.workerDao()
}
