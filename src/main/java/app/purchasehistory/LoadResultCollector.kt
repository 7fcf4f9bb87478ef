/*
 * Turns each load result into view-model state: loading, empty, loaded with mapped items, or
 * error. Loading, empty and error change only the state code through setState and keep the current
 * list. Success replaces both the list and the code in one compare-and-set. The three checks are
 * separate ifs, but a value matches at most one type.
 */
package app.purchasehistory

import app.ui4.DebugFlags
import app.util.ImageCropHelper
import kotlinx.coroutines.flow.FlowCollector
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.log.AppLog
import app.model3.DiamondRecordResponse
import app.network.Result2

class LoadResultCollector(
    private val viewModel: PurchaseHistoryViewModel
) : FlowCollector<Result2<List<DiamondRecordResponse>>> {

    override suspend fun emit(value: Result2<List<DiamondRecordResponse>>) {
        if (value is Result2.Loading) {
            viewModel.setState(300001)
        }

        if (value is Result2.Success) {
            val items = value.data
            // A null or empty list is reported as empty (300003), not as loaded.
            if (items.isNullOrEmpty()) {
                viewModel.setState(300003)
            } else {
                // Retries until compareAndSet wins, so a write racing between reading oldValue and
                // swapping forces another pass. The new value ignores oldValue, and the mapped
                // list is rebuilt on each retry.
                while (true) {
                    val oldValue = viewModel.uiState.value
                    val newList = items.map {
                        PHItemUiState(
                            it.desc,
                            it.diamondNum,
                            ImageCropHelper.formatDate(
                                it.createTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        )
                    }
                    if (viewModel.uiState.compareAndSet(
                            oldValue,
                            PHUiState(
                                newList,
                                300002
                            )
                        )
                    ) {
                        break
                    }
                }
            }
        }

        if (value is Result2.Error) {
            val exception = value.exception
            // The exception is logged only when DebugFlags.isDebug() is true, with an empty
            // message if the exception or its message is null. The error state is set either way.
            if (DebugFlags.isDebug()) {
                val localizedMessage = exception?.localizedMessage ?: ""
                AppLog.tree.error(
                    exception,
                    LogFormatter.format(
                        TagFormatter.prefix(AppLog.tree, "REFACE_TAG", '['),
                        "",
                        localizedMessage
                    )
                )
            }
            viewModel.setState(300004)
        }
    }
}
