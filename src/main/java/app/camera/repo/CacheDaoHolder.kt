/*
 * Exposes the app database's template DAO as one shared ClipDao.
 */
package app.camera.repo

import app.task.db.ClipDao
import com.valnonix.ai.camera.data.db.DatabaseHolder

object CacheDaoHolder {
    val dao: ClipDao = DatabaseHolder.appDatabase.templateDao()
}
