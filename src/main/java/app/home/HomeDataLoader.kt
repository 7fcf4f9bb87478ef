/*
 * Loads page 1 of the home templates and hands each wrapped result to a HomeResultCollector with
 * task id 1.
 */
package app.home

import app.flow.asResult

class HomeDataLoader(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val repo = viewModel.repository
        val loadOperation = repo.loadPage(1)
        loadOperation
            .asResult()
            .collect(HomeResultCollector(viewModel, 1))
    }
}
