/*
 * Collects the view model's UI-state flow only for its side effects. Upstream errors go to
 * FetchErrorHandler and end the collection without being rethrown.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/** 训练数据拉取：收集并在出错时记录日志 */
class LoadTrainDataCoroutine(
    val activity: DigitalDoubleManagerActivity
) {
    suspend fun load() {
        val uiState = activity.viewModel.createUiState()
            .catch(FetchErrorHandler(activity)::handle)
        uiState.collect()
    }
}
