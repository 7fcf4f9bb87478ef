/*
 * Wraps the unlock call as a suspend block of CoroutineScope that launch can take; the scope is
 * ignored.
 */
package preview

import kotlinx.coroutines.CoroutineScope

/** Pays the template's diamonds to unlock it (MakePreviewViewModel.unlockTemplate). */
class PayStateHandler(
    private val viewModel: MakePreviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.unlockTemplate()
    }
}
