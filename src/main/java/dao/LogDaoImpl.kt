/*
 * Reads and writes the collection table for LogDao callers. insert and the two deletes are suspend
 * calls that run inside write transactions through CoroutinesRoom.execute. observeByTrainTaskId
 * returns a Flow that Room runs again whenever the collection table changes. The image-url list is
 * written as JSON text by the shared Gson and parsed back on every read, so both directions must
 * agree on the list type. The delete statements are compiled shared queries, borrowed and returned
 * around each call.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.task.db.CollectionDeleteAllQuery
import app.task.db.CollectionDeleteByIdQuery
import app.task.db.LogDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valnonix.ai.camera.data.db.AppDatabase
import entity.LogEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The database's implementation of [LogDao]: the `collection` table (collected result images),
 * written the way Room generates DAOs. [LogEntity.imgUrls] is stored as a JSON array.
 */
class LogDaoImpl(private val database: AppDatabase) : LogDao {
    /**
     * One Gson instance serializes and parses imgUrls for every call.
     */
    private val gson = Gson()
    /**
     * Captures the full generic type List<String>, so fromJson knows the element type when it
     * rebuilds the list.
     */
    private val stringListType = object : TypeToken<List<String>>() {}.type

    /**
     * Binds one LogEntity to the compiled insert statement, which Room reuses across inserts.
     */
    private val insertAdapter = object : EntityInsertionAdapter<LogEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `collection` (`id`,`imageTaskId`,`thirdId`,`thirdMaterialItemId`,`materialCategoryName`,`thirdMaterialItemUrl`,`trainTaskId`,`imgUrl`,`imgUrls`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LogEntity) {
            // Positions 1 to 10 follow the column list in createQuery, so changing one without the
            // other puts values in the wrong columns.
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.imageTaskId)
            statement.bindString(3, entity.thirdId)
            statement.bindString(4, entity.thirdMaterialItemId)
            statement.bindString(5, entity.materialCategoryName)
            statement.bindString(6, entity.thirdMaterialItemUrl)
            statement.bindString(7, entity.trainTaskId)
            statement.bindString(8, entity.imgUrl)
            // The list a, b is stored as the JSON text ["a","b"], and an empty list as [].
            statement.bindString(9, gson.toJson(entity.imgUrls))
            statement.bindLong(10, entity.createTime)
        }
    }

    private val deleteAllQuery = CollectionDeleteAllQuery(database)
    private val deleteByIdQuery = CollectionDeleteByIdQuery(database)

    /**
     * Returns the new row's id. The insert runs inside its own transaction, and if it throws, the
     * transaction is rolled back.
     */
    override suspend fun insert(entity: LogEntity): Long =
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                val id = insertAdapter.insertAndReturnId(entity)
                database.setTransactionSuccessful()
                id
            } finally {
                // Ends in finally so a failed insert still closes the transaction, and because
                // setTransactionSuccessful was not reached, ending it rolls back.
                database.endTransaction()
            }
        })

    /**
     * Emits the rows of one train task, newest createTime first, and emits again after any write
     * to collection.
     */
    override fun observeByTrainTaskId(trainTaskId: String?): Flow<List<LogEntity>> {
        // The statement is acquired and bound once, outside the Callable, so every re-run of the
        // flow uses the same bound argument.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM collection WHERE trainTaskId = ? ORDER BY createTime DESC", 1
        )
        // A null id binds NULL, and in SQL "= NULL" never matches, so the flow then emits only
        // empty lists.
        if (trainTaskId == null) statement.bindNull(1) else statement.bindString(1, trainTaskId)
        // false means the query runs outside a transaction. The table list tells Room which table
        // changes run the Callable again.
        return CoroutinesRoom.createFlow(database, false, arrayOf("collection"), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // getColumnIndexOrThrow fails at once if a column is missing, rather than reading
                // a wrong index.
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val imageTaskIdIndex = getColumnIndexOrThrow(cursor, "imageTaskId")
                val thirdIdIndex = getColumnIndexOrThrow(cursor, "thirdId")
                val itemIdIndex = getColumnIndexOrThrow(cursor, "thirdMaterialItemId")
                val categoryIndex = getColumnIndexOrThrow(cursor, "materialCategoryName")
                val itemUrlIndex = getColumnIndexOrThrow(cursor, "thirdMaterialItemUrl")
                val trainTaskIdIndex = getColumnIndexOrThrow(cursor, "trainTaskId")
                val imgUrlIndex = getColumnIndexOrThrow(cursor, "imgUrl")
                val imgUrlsIndex = getColumnIndexOrThrow(cursor, "imgUrls")
                val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
                val result = ArrayList<LogEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // A NULL or empty column makes fromJson return null, which becomes an empty
                    // list.
                    val urls: List<String> = gson.fromJson(cursor.getString(imgUrlsIndex), stringListType) ?: emptyList()
                    result.add(
                        LogEntity(
                            id = cursor.getLong(idIndex),
                            imageTaskId = cursor.getString(imageTaskIdIndex),
                            thirdId = cursor.getString(thirdIdIndex),
                            thirdMaterialItemId = cursor.getString(itemIdIndex),
                            materialCategoryName = cursor.getString(categoryIndex),
                            thirdMaterialItemUrl = cursor.getString(itemUrlIndex),
                            trainTaskId = cursor.getString(trainTaskIdIndex),
                            imgUrl = cursor.getString(imgUrlIndex),
                            imgUrls = urls,
                            createTime = cursor.getLong(createTimeIndex)
                        )
                    )
                }
                result
            } finally {
                // Closed on every run, even when mapping a row throws, so re-queries do not leave
                // cursors open.
                cursor.close()
            }
        })
    }

    /**
     * Binds id as the only argument of deleteByIdQuery's statement and runs it in a write
     * transaction.
     */
    override suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is borrowed from the shared query, and the outer finally returns it
            // even if the transaction throws.
            val statement = deleteByIdQuery.acquire()
            statement.bindLong(1, id)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByIdQuery.release(statement)
            }
        })
    }

    /**
     * Runs deleteAllQuery's statement, which binds no arguments, in a write transaction, with the
     * same borrow-and-return order as deleteById.
     */
    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteAllQuery.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAllQuery.release(statement)
            }
        })
    }
}
