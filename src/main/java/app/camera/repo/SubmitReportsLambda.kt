/*
 * Suspendable callable that sends the report list to the report service and returns that answer
 * directly, ignoring its scope argument.
 */
package app.camera.repo

import entity.ReportEventEntity
import kotlinx.coroutines.CoroutineScope

class SubmitReportsLambda(
    private val repository: ReportRepository,
    private val reports: List<ReportEventEntity>
): suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(param: CoroutineScope): Any? {
        return repository.reportService.submitReports(reports)
    }

}
