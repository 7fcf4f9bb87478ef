/*
 * Clears the template and worker tables as one unit: the outer lambda runs in a coroutine scope
 * and opens a Room transaction on the shared app database, and the inner lambda runs inside that
 * transaction and calls deleteAll on both DAOs.
 */
package app.data

import androidx.room.withTransaction
import com.valnonix.ai.camera.data.db.DatabaseHolder
import kotlinx.coroutines.CoroutineScope

class RunInTransactionLambda : suspend (CoroutineScope) -> Unit {


    class DatabaseCleanupLambda : suspend () -> Unit {

        override suspend fun invoke() {
            val db = DatabaseHolder.appDatabase
            db.templateDao().deleteAll()
            DatabaseHolder.appDatabase.workerDao().deleteAll()

        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val db = DatabaseHolder.appDatabase
        // Both tables are cleared inside one database transaction.
        db.withTransaction(DatabaseCleanupLambda())
    }
}
