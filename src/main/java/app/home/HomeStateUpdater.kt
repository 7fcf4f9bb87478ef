/*
 * Applies each emitted home state to the fragment's views. The status code decides whether the
 * state view shows empty, retry, or content with rebuilt cards. The two single-card update codes
 * rebuild only the cards.
 */
package app.home

import app.util.PermissionHelper.isNoPermissionCode
import app.util.PermissionHelper.isCancelCode
import app.util.PermissionHelper.isLimitReachedCode
import app.util.PermissionHelper.isDeniedCode
import kotlinx.coroutines.flow.FlowCollector

class HomeStateUpdater(private val fragment: HomeFragment) : FlowCollector<TemplateUiState> {
    override suspend fun emit(state: TemplateUiState) {
        val binding = fragment.mBinding
        // Checks run top to bottom, so a code matching several takes the first branch; a code
        // matching none changes nothing.
        when {
            state.state.isNoPermissionCode() -> {
                binding.stateView.showEmpty()
            }
            state.state.isCancelCode() || state.state.isLimitReachedCode() -> {
                binding.stateView.showContent()
                // Epoxy's withModels rebuilds the list from this state.
                binding.recyclerView.withModels(BuildModelsLambda(fragment, state))
            }
            state.state.isDeniedCode() -> {
                binding.stateView.showRetry()
            }
            // A made-count (90000001) or unlock (90000002) update of one card: redraw the cards.
            state.state == 90000001 || state.state == 90000002 -> {
                // The state view is left as it is, so a card update over an empty or retry screen
                // rebuilds the list without showing it.
                binding.recyclerView.withModels(BuildModelsLambda(fragment, state))
            }
            else -> {}
        }
    }
}
