package guide

import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository
import app.camera.repo.HeadRepositoryState
import app.ui4.toResult
import kotlinx.coroutines.flow.combine

class GuideViewModel() : ViewModel() {
    private val repositoryLazy = lazy { HeadRepositoryState() }
    private val settingsLazy = lazy { AppRepository() }

    fun createUiState() = combine(
        GuideListFlow(repositoryLazy.value.results()).toResult(),
        LatestGuideFlow(repositoryLazy.value.prepareTasks()).toResult()
    ) { results, prepare ->
        GuideResultCombiner(prepare, results)
    }
}
