/*
 * Implements the report queue on Room's lower-level API: inserts and deletes go through statement
 * adapters inside explicit transactions, and loadAll runs a raw SELECT and builds each entity from
 * the cursor. replace reuses insert, and the insert adapter is given this DAO along with the
 * database.
 */
package app.task.db

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.valnonix.ai.camera.data.db.AppDatabase
import converter.TypeConverters
import entity.ReportEventEntity
import java.util.concurrent.Callable

/** Room DAO for report_event (LocalStore): ext is kept as JSON text through [typeConverters]. */
open class ReportEventDao(private val database: AppDatabase) : LocalStore {
    @JvmField
    val typeConverters = TypeConverters()
    private val insertAdapter = ReportEventInsertAdapter(this, database)
    private val deleteAdapter = ReportEventDeleteAdapter(database)

    override suspend fun insert(vararg records: ReportEventEntity) {
        // If any record fails, endTransaction runs without setTransactionSuccessful and the whole
        // batch rolls back; with three records and the third rejected, none of the three is
        // stored.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(records)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    // The insert statement is INSERT OR REPLACE, so it also replaces rows with the same id.
    override suspend fun replace(vararg records: ReportEventEntity) = insert(*records)

    override suspend fun delete(vararg records: ReportEventEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                deleteAdapter.handleMultiple(records)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun loadAll(): Array<ReportEventEntity> {
        // A pooled statement with no bind arguments; it goes back to the pool in the finally
        // below.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM report_event", 0)
        // Not a transaction; the cancellation signal lets a cancelled coroutine abort the running
        // query.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Columns are found by name, so their order in the table doesn't matter; a missing
                // column throws.
                val keyIndex = getColumnIndexOrThrow(cursor, "key")
                val tsIndex = getColumnIndexOrThrow(cursor, "ts")
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val extIndex = getColumnIndexOrThrow(cursor, "ext")
                val result = ArrayList<ReportEventEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // Only key and ext are checked for NULL; ext goes to typeConverters.toMap,
                    // which receives null for a NULL column.
                    result.add(
                        ReportEventEntity(
                            key = if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex),
                            ts = cursor.getLong(tsIndex),
                            id = cursor.getString(idIndex),
                            ext = typeConverters.toMap(if (cursor.isNull(extIndex)) null else cursor.getString(extIndex)),
                        )
                    )
                }
                result.toTypedArray()
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
