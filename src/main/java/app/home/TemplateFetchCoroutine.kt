/*
 * Calls the repository's removeRecord for one template id and collects the wrapped result flow to
 * its end.
 */
package app.home

import app.flow.asResult
import kotlinx.coroutines.flow.collect

class TemplateFetchCoroutine(private val viewModel: HomeViewModel, private val templateId: Long) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        val flow = repo.removeRecord(templateId).asResult()
        // No action is given, so every result is dropped and no state changes.
        flow.collect()
    }
}
