/*
 * Suspendable callable that spreads all given report events into one local store insert call,
 * ignoring its scope argument.
 */
package app.camera.repo

import entity.ReportEventEntity
import kotlinx.coroutines.CoroutineScope

class InsertRecordsLambda(
    private val repository: ReportRepository,
    private val records: Array<out ReportEventEntity>,
): suspend (CoroutineScope) -> Unit{
    override suspend operator fun invoke(param: CoroutineScope) {
        repository.dao.insert(*records)
    }

}
