/*
 * Applies each user result to the page state. A success carrying a user sets the diamond balance
 * and status 300002, and a success with null data changes nothing. An error sets status 300004.
 */
package app.purchase

import app.log.AppLog
import app.model.UserInfo
import app.network.Result2
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PurchaseStateCollector(
    private val viewModel: PurchaseViewModel,
) : FlowCollector<Result2<UserInfo?>> {
    override suspend fun emit(value: Result2<UserInfo?>) {
        if (value is Result2.Success) {
            value.data?.let { UserInfo ->
                viewModel.state.update { it.copy(totalDiamondNumber = UserInfo.diamond.toLong(), state = 300002) }
            }
        }

        if (value is Result2.Error) {
            val error = value.exception
            // The error is logged only when DebugFlags reports a debug build, but the status is
            // set in every case.
            if (DebugFlags.isDebug()) AppLog.Logger.e(error, LogFormatter.format(TagFormatter.prefix(AppLog.Logger, "REFACE_TAG", '['), "", error?.localizedMessage.orEmpty()))
            viewModel.setStatus(300004)
        }
    }
}
