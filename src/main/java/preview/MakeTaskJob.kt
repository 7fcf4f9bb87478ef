/*
 * Wraps one making request as a suspend block of CoroutineScope, so launch can take it; all
 * arguments are fixed at construction.
 */
package preview

import kotlinx.coroutines.CoroutineScope

/** Starts making the template with the chosen material for the trained avatar [trainTaskId]. */
class MakeTaskJob(
    private val viewModel: MakePreviewViewModel,
    private val trainTaskId: String,
    private val thirdId: String,
    private val thirdMaterialItemId: String,
    private val materialCategoryName: String,
    private val thirdMaterialItemUrl: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; makeImage runs in the caller's coroutine with the stored values.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.makeImage(trainTaskId, thirdId, thirdMaterialItemId, materialCategoryName, thirdMaterialItemUrl)
    }
}
