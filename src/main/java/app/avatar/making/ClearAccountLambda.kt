/*
 * Runs an UpdateRecordTask for the task id in the view model's UI state, then sets that state to
 * 800002.
 */
package app.avatar.making

import app.camera.repo.UpdateRecordTask
import kotlinx.coroutines.flow.update

class ClearAccountLambda(private val owner: DigitalAvatarMakingViewModel) {
    suspend operator fun invoke() {
        UpdateRecordTask(owner.uiState.value.taskId).run()

        owner.uiState.update {
            it.copy(state = 800002)
        }
    }
}
