package app.login

import androidx.lifecycle.ViewModel
import app.camera.repo.AppRepository
import app.camera.repo.ServerCheckRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import pay.PayFlowManager

class LoginViewModel: ViewModel() {
    val codeRepository = ServerCheckRepository()
    val smsRepository = AppRepository()
    /**
     * Returns the flow from sendSmS unchanged. Callers pick the dispatcher and collect it.
     */
    fun sendVerificationCode(phoneNum: String) = smsRepository.sendSmS(phoneNum)

    /**
     * Reloads the signed-in user from the member SDK (PayFlowManager.fetchUserInfo, which also
     * refreshes the VIP state). Emits (isVip, id, name), or null when the user could not be loaded.
     */
    fun fetchUserInfo(): Flow<Triple<Boolean, String, String?>?> = flow {
        val user = PayFlowManager.fetchUserInfo()
        emit(user?.let { Triple(it.isVip, it.id, it.name) })
    }
}
