/*
 * Exposes viewModelScope to Java as static calls.
 */
package scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** A ViewModel's coroutine scope (androidx viewModelScope), cancelled when it is cleared. */
object ViewModelScopes {

    /**
     * Both methods return the same scope, made once per view model and bound to the main
     * dispatcher.
     */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
