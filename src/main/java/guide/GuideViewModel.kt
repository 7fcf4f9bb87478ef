package guide

import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository
import app.camera.repo.HeadRepositoryState
import app.core.TrainStatusPoller
import app.ui4.toResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class GuideViewModel() : ViewModel() {
    private val repositoryLazy = lazy { HeadRepositoryState() }
    val settingsLazy = lazy { AppRepository() }

    fun createUiState() = combine(
        GuideListFlow(repositoryLazy.value.fetchTrainTasks()).toResult(),
        LatestGuideFlow(repositoryLazy.value.fetchAvatars()).toResult()
    ) { results, prepare ->
        GuideResultCombiner(prepare, results)
    }

    /** The guide's training state (default avatar, running training, pending preparation). */
    fun makingTaskFlow() = createUiState()

    /**
     * Loads the trainings once and posts how many are still running (status 200000) as the
     * making count, the same count TrainStatusPoller keeps up to date.
     */
    suspend fun onMakeCount() {
        repositoryLazy.value.fetchTrainTasks()
            .catch { it.printStackTrace() }
            .collect { list ->
                TrainStatusPoller.statusLiveData.postValue(list.count { it.status == 200000L })
            }
    }
}
