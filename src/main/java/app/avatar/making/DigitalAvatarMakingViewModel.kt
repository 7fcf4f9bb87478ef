package app.avatar.making

import androidx.lifecycle.ViewModel
import app.camera.repo.TrainRepository
import app.userinfo.UserInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DigitalAvatarMakingViewModel : ViewModel() {

    val repository by lazy { TrainRepository() }

    val _uiState = MutableStateFlow(DigitalAvatarMakingUiState())
    val uiStateFlow = _uiState.asStateFlow()

    val userRepository: UserInfoRepository = UserInfoRepository()
}
