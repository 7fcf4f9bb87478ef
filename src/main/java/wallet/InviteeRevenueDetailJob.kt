/*
 * Loads one page of invitee revenue records and merges it into the view model's inviteeState. Each
 * call first marks the state as loading, then fetches the page on the IO dispatcher. It then
 * writes the merged list, the counts and a result code; if any exception occurs, it writes a
 * failure code instead. Every write is a compareAndSet retry loop, so if another update lands
 * between the read and the write, the copy is rebuilt from the newer value. Type 1 picks the
 * first-page codes, and any other type picks the load-more codes.
 */
package wallet

import app.log.AppLog
import app.exception.ApiException
import app.model.RevenueDetail
import app.response.getMessage
import app.response.getStatusCode
import app.response.isSuccessful
import app.ui4.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InviteeRevenueDetailJob(
    private val viewModel: WalletViewModel,
    private val type: Int,
) {
    companion object {
        /**
         * This is the requested page size; a later page that comes back shorter is treated as the
         * end of the list.
         */
        private const val PAGE_SIZE = 20
    }

    suspend operator fun invoke() {
        val state = viewModel.inviteeState
        try {
            if (DebugFlags.isDebug()) {
                AppLog.tag("WalletViewModel")
                AppLog.log("[${Thread.currentThread().name}] getInviteeRevenueDetail start")
            }
            do {
                val oldValue = state.value
                val newValue = oldValue.copy(
                    state = if (type == 1) 300001 else 300005
                )
            } while (!state.compareAndSet(oldValue, newValue))
            val result = withContext(Dispatchers.IO) {
                val data = viewModel.repository.apiService
                    .getInviteeRevenueDetail(type, PAGE_SIZE)
                // A success status with null data also counts as a failure, so result below is
                // never null.
                if (data.isSuccessful().not() || data.data == null) {
                    throw ApiException(data.getStatusCode(), data.getMessage())
                }
                data.data
            }
            val inviteeList = result.revenueDetails ?: emptyList<RevenueDetail>()
            do {
                val oldValue = state.value
                // the first page replaces the list, later pages are appended
                val list = buildList<RevenueDetail?> {
                    if (type > 1) {
                        addAll(oldValue.inviteeList)
                    }
                    addAll(inviteeList)
                }
                val newStateValue = if (type == 1) {
                    // For example, type 2 with 12 records gets 300009 and type 2 with 20 records
                    // gets 300007, while type 1 gets 300002 whatever its size.
                    300002
                } else if (inviteeList.size < PAGE_SIZE) {
                    300009
                } else {
                    300007
                }
                val newValue = oldValue.copy(
                    inviteeList = list,
                    inviteeCount = result.inviteeCount,
                    inviteeUv = result.inviteeUv,
                    state = newStateValue
                )
            } while (!state.compareAndSet(oldValue, newValue))
            // pageIndex only moves forward after a successful merge, and a failure leaves it
            // unchanged.
            viewModel.pageIndex++
            if (DebugFlags.isDebug()) {
                AppLog.tag("WalletViewModel")
                AppLog.log("[${Thread.currentThread().name}] getInviteeRevenueDetail end")
            }
        } catch (e: Exception) {
            do {
                val oldValue = state.value
                val newValue = oldValue.copy(
                    state = if (type == 1) 300004 else 300008
                )
            } while (!state.compareAndSet(oldValue, newValue))
            if (DebugFlags.isDebug()) {
                AppLog.tag("WalletViewModel")
                AppLog.log("[${Thread.currentThread().name}] $e")
            }
        }
    }
}
