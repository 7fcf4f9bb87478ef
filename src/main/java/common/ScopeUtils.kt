/*
 * Wraps the viewModelScope extension in a @JvmStatic method, so Java code can call
 * ScopeUtils.viewModelScope(vm) directly.
 */
package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Static access to a ViewModel's scope (cancelled when the ViewModel is cleared). */
object ScopeUtils {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
