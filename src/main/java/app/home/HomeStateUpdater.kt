package app.home

import app.util.isCancelCode
import app.util.isDeniedCode
import app.util.isLimitReachedCode
import app.util.isNoPermissionCode
import kotlinx.coroutines.flow.FlowCollector

class HomeStateUpdater(private val fragment: HomeFragment) : FlowCollector<TemplateUiState> {
    override suspend fun emit(state: TemplateUiState) {
        val binding = fragment.mBinding
        when {
            state.status.isNoPermissionCode() -> {
                binding.stateView.e()
            }
            state.status.isCancelCode() || state.status.isLimitReachedCode() -> {
                binding.stateView.c()
                binding.recyclerView.d(HomeModelsBuilder(fragment, state))
            }
            state.status.isDeniedCode() -> {
                binding.stateView.f()
            }
            else -> {}
        }
    }
}
