package app.avatar.making

import app.camera.repo.CacheDaoHolder
import app.camera.repo.UpdateRecordTask
import kotlinx.coroutines.flow.update

class ClearAccountLambda(private val owner: DigitalAvatarMakingViewModel) {
    suspend operator fun invoke() {
        // The stored record is updated before the UI state changes, so observers see the new state
        // only afterwards.
        CacheDaoHolder.dao.UpdateRecordTask(taskId = owner.uiState.value.taskId)

        // Sets the state code 800002 after the record update completes.
        owner.uiState.update {
            it.copy(state = 800002)
        }
    }
}
