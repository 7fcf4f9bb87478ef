package app.avatar.making

import androidx.lifecycle.ViewModel
import app.camera.repo.TrainRepository
import app.userinfo.UserInfoRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.camera.repo.HeadRepositoryState
import app.camera.repo.TrainTaskRemover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import worker.RecordEntity
import kotlinx.coroutines.flow.asStateFlow

class DigitalAvatarMakingViewModel : ViewModel() {

    val repository by lazy { TrainRepository() }

    val _uiState = MutableStateFlow(DigitalAvatarMakingUiState())
    val uiStateFlow = _uiState.asStateFlow()

    val userRepository: UserInfoRepository = UserInfoRepository()

    /** The state under the name the lambdas of this package use. */
    val uiState: MutableStateFlow<DigitalAvatarMakingUiState> get() = _uiState

    /** Polls the training result of [taskId] until it is done or failed (TaskPollingLambda). */
    fun pollFinishTrainTaskId(taskId: String) {
        viewModelScope.launch { TaskPollingLambda(this@DigitalAvatarMakingViewModel, taskId)(this) }
    }

    /** The local worker row of the task (null when there is none or no task id). */
    fun getTaskResultLiveData(taskId: String?): LiveData<RecordEntity?> =
        liveData(Dispatchers.IO, block = TaskRecordLoader(taskId))

    /** Read on back press: the worker row tells whether the leave-confirm dialog is still wanted. */
    fun checkExitAuth(taskId: String?): LiveData<RecordEntity?> =
        liveData(Dispatchers.IO, block = TaskRecordLoader(taskId))

    /** On leaving the page: the worker row no longer asks for the background tip dialog. */
    fun fetchAccount() {
        viewModelScope.launch(Dispatchers.IO) { FetchAccountLambda(this@DigitalAvatarMakingViewModel)() }
    }

    /** After notification permission is granted: the task is marked to notify when done. */
    fun checkMakingPermission() {
        viewModelScope.launch(Dispatchers.IO) { ClearAccountLambda(this@DigitalAvatarMakingViewModel)() }
    }

    fun updateNickname(nickname: String?) {
        viewModelScope.launch { UpdateNicknameLambda(nickname, this@DigitalAvatarMakingViewModel)(this) }
    }

    /** Gives up the training task [taskId] on the server (POST .../train-task/del); emits the result once. */
    fun deleteTaskResult(taskId: String): LiveData<Result<Boolean>> = liveData(Dispatchers.IO) {
        emit(runCatching {
            var removed = false
            flow<Boolean> { TrainTaskRemover(taskId, HeadRepositoryState()).remove(this) }.collect { removed = it }
            removed
        })
    }
}
