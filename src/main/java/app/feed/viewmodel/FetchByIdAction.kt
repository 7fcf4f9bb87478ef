/*
 * Removes the record with targetId through the repository, collecting the flow only to run it.
 */
package app.feed.viewmodel

import kotlinx.coroutines.flow.collect

class FetchByIdAction(
    private val viewModel: FeedViewModel,
    private val targetId: Long
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        repository.removeRecord(targetId).collect()
    }
}
