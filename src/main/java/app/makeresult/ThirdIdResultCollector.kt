/*
 * Copies template author details from a successful lookup into the view model state and sets code
 * 1000006. It uses the same compareAndSet retry loop as MakeResultCollector, and Loading and Error
 * values leave the state untouched.
 */
package app.makeresult

import app.model3.ImageTemplateResponse
import app.network.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdIdResultCollector(private val viewModel: MakingTaskViewModel) : FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        val loginState = value
        if (loginState is Result2.Success) {
            while (true) {
                val oldState = viewModel.state.value
                val info = loginState.data as ImageTemplateResponse?
                val authorName = info?.authorName ?: ""
                // A null response still counts as a success: the author and biz id become empty
                // and isBelongOfficial becomes false. Only belongOfficial equal to 1 marks the
                // template as official.
                val isOfficial = info?.let {
                    it.belongOfficial == 1
                } ?: false

                val extraHashCode = info?.authorBizId ?: ""
                val newState = oldState.copy(
                    state = 1000006,
                    templateAuthor = authorName,
                    isBelongOfficial = isOfficial,
                    authorBizId = extraHashCode
                )
                val updateCAS = viewModel.state.compareAndSet(oldState, newState)
                if (updateCAS) {
                    break
                }
            }
        }
    }
}
