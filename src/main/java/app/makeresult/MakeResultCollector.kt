/*
 * Maps each Result2 from the image-task submission onto the view model's state flow. Loading sets
 * 300001. Success with a non-empty id stores that id with 300002 and calls showMakingTask, while
 * an empty id or an Error sets 300004. Every Success also posts a ThirdIdHolder event, launches
 * the third-id lookup and reports the use.
 */
package app.makeresult

import androidx.lifecycle.viewModelScope

import app.log.AppLog
import android.text.TextUtils
import app.context.AppContextHolder
import app.core.TemplateReporter
import app.event.ThirdIdHolder
import app.network.Result2
import app.ui4.DebugFlags
import app.util.PermissionHelper
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils
import app.viewtree.FlowConverter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MakeResultCollector(
    private val viewModel: MakingTaskViewModel,
    private val thirdId: String
) : FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        val loginState = value
        if (loginState is Result2.Loading) {
            // copy keeps every other field of the state read just above. If another writer
            // replaced the state in between, compareAndSet fails and the loop retries on fresh
            // data instead of overwriting that change.
            while (true) {
                val oldState = viewModel.state.value
                val newState = oldState.copy(state = 300001)
                val updateCAS = viewModel.state.compareAndSet(oldState, newState)
                if (updateCAS) {
                    break
                }
            }

        }
        if (loginState is Result2.Success) {
            while (true) {
                val oldState = viewModel.state.value
                val result = (loginState.data as String?)
                // TextUtils.isEmpty treats both null and "" as empty, so the !! on the next line
                // only runs on a non-empty id.
                val newState = if (TextUtils.isEmpty(result)) oldState.copy(state = 300004)
                else oldState.copy(imageTaskId = result!!, state = 300002)
                val updateCAS = viewModel.state.compareAndSet(oldState, newState)
                if (updateCAS) {
                    break
                }
            }

            // An empty task id already ended in 300004 above; there is no task to wait for then.
            (loginState.data as String?)?.takeIf { it.isNotEmpty() }?.let { newTaskId ->
                viewModel.showMakingTask(
                    newTaskId,
                    viewModel.state.value.thirdId,
                    viewModel.state.value.thirdMaterialItemId,
                    viewModel.state.value.name,
                    viewModel.state.value.coverUrl
                )
            }
            AppContextHolder.postEvent(ThirdIdHolder(thirdId))
            val scope = viewModel.viewModelScope
            // The lookup runs in its own coroutine in viewModelScope, so emit returns without
            // waiting for it.
            scope.launch {
                val lookup = viewModel.taskCache.observeThirdParty(thirdId)
                FlowUtils.collectFirst(FlowConverter.convert(lookup))
            }
            TemplateReporter.reportUse("page_other", thirdId)
        }

        if (loginState is Result2.Error) {
            val result = loginState.exception

            // The error is logged only when DebugFlags is enabled, and a null exception logs an
            // empty message. The state still becomes 300004 either way.
            if (DebugFlags.isEnabled()) {
                val errorMessage = result?.localizedMessage ?: ""
                AppLog.error(
                    result,
                    LogFormatter.format(TagFormatter.format(AppLog, "REFACE_TAG", '['), "", errorMessage)
                )
            }
            while (true) {
                val oldState = viewModel.state.value
                val newState = oldState.copy(
                    state = 300004,
                )
                val updateCAS = viewModel.state.compareAndSet(oldState, newState)
                if (updateCAS) {
                    break
                }
            }
        }
    }
}
