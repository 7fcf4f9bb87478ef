package app.camera.repo

import app.database.DatabaseHolder
import app.task.db.ItemDao

class DatabaseRepository {

    /**
     * The DAO is taken from the shared app database when this repository is built.
     */
    val dao: ItemDao = DatabaseHolder.appDatabase.workerDao()
}
