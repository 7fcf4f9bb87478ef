/*
 * Suspendable callable that returns the array from the repository's local store loadAll, ignoring
 * its scope argument.
 */
package app.camera.repo

import entity.ReportEventEntity
import kotlinx.coroutines.CoroutineScope

class LoadAllLambda (
    private val repository: ReportRepository,
): suspend (CoroutineScope) -> Array<ReportEventEntity>{
    override suspend operator fun invoke(param: CoroutineScope): Array<ReportEventEntity> {
        return repository.dao.loadAll()
    }
}
