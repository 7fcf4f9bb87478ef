/*
 * A function object that calls onDone, first refreshing the activity's token and then its view
 * model unless skipLoad is set.
 */
package preview

import androidx.lifecycle.lifecycleScope
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import kotlinx.coroutines.launch

class ConditionalRunLambda(
    private val skipLoad: Boolean,
    private val onDone: () -> Unit,
    private val activity: MakePreviewActivity
) : () -> Unit {
    override fun invoke() {
        if (skipLoad) {
            onDone()
        } else {
            // Both refreshes and onDone run in order inside one coroutine, so onDone is only
            // called after both refresh calls return.
            activity.lifecycleScope.launch {
                activity.refreshToken()
                activity.viewModel.refresh()
                onDone()
            }
        }
    }
}
