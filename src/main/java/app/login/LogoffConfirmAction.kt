/*
 * Confirm action that launches LogoffCoroutine on the activity view model's scope, off the main
 * thread via the IO dispatcher.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.valnonix.ai.camera.ui.login.LoginOffActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoffConfirmAction(private val activity: LoginOffActivity) : Function0<Unit> {
    override operator fun invoke() {
        val value = activity.viewModel
        value.viewModelScope.launch(Dispatchers.IO, block = LogoffCoroutine(value))
    }
}
