/*
 * Turns a suspending String action into a plain callback, launching each call in the view model's
 * coroutine scope.
 */
package app.income

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CodeSubmitLambda(
    private val viewModel: IncomeViewModel,
    private val action: suspend (String) -> Unit
) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.viewModelScope.launch { action(code) }
    }
}
