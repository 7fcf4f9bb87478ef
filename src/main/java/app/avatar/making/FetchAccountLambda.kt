/*
 * Runs a SyncRecordTask for the task id held in the view model's UI state.
 */
package app.avatar.making

import app.camera.repo.SyncRecordTask

class FetchAccountLambda(private val owner: DigitalAvatarMakingViewModel) {
    suspend operator fun invoke() {
        SyncRecordTask(owner.uiState.value.taskId).run()
    }
}
