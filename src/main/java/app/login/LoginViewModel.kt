package app.login

import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository
import app.camera.repo.ServerCheckRepository

class LoginViewModel: ViewModel() {
    val codeRepository = ServerCheckRepository()
    val smsRepository = AppRepository()
    /**
     * Returns the flow from sendSmS unchanged. Callers pick the dispatcher and collect it.
     */
    fun sendVerificationCode(phoneNum: String) = smsRepository.sendSmS(phoneNum)
}
