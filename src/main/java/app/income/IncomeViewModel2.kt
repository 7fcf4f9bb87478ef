/*
 * Loads pages of withdrawal records and publishes each step of a load as a status code inside a
 * single state flow that the UI observes. loadFeeds collects the repository's result flow and maps
 * Loading, Success and Error to separate codes for the first page and for later pages. A later
 * page appends to the feeds already held, while page 1 replaces them.
 */
package app.income

import androidx.lifecycle.ViewModel
import app.flow.catch
import app.model.WithdrawDetail
import app.network.Result2
import app.service.ServiceGateway
import app.state.WithdrawListEvent
import app.ui4.DebugFlags
import app.util2.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class IncomeViewModel2 : ViewModel() {
    private val repository = ServiceGateway()
    /**
     * The initial state carries status 0 before any load has run.
     */
    private val _stateFlow = MutableStateFlow(WithdrawListEvent(0))
    val stateFlow: StateFlow<WithdrawListEvent> = _stateFlow.asStateFlow()
    private val currentPage = 1
     suspend fun loadFeeds(
        page: Int
    ) {
        val requestPage = page
        // event codes differ between the first page and further pages
        repository.collectRecords(requestPage)
            .catch()
            .collect { state ->
                when (state) {
                    is Result2.Loading -> {
                        // While loading, only the status changes, so the feeds already shown stay
                        // in place; page 1 reports 300001 and any later page 300005.
                        _stateFlow.update { old ->
                            val event = if (requestPage == 1) 300001 else 300005
                            old.copy(status = event)
                        }
                    }
                    is Result2.Success -> {
                        val records = state.data?.withdrawRevenue
                        _stateFlow.update { old ->
                            if (records.isNullOrEmpty()) {
                                val event =
                                    if (requestPage == 1) 300003 else 300009
                                old.copy(status = event)
                            } else {
                                // Page 1 always gets 300002, even with fewer than 20 records; a
                                // later page with fewer than 20 gets 300009, the same code as an
                                // empty later page; otherwise 300007. Example: page 3 with 12
                                // records gives 300009.
                                val event =
                                    when {
                                        requestPage == 1 -> 300002
                                        records.size < 20 -> 300009
                                        else -> 300007
                                    }
                                val newFeeds = mutableListOf<Any>()
                                // Page 1 starts from an empty list and drops older feeds; page 2
                                // with 20 held feeds and 20 new records gives 40.
                                if (requestPage > 1) {
                                    newFeeds.addAll(old.feeds)
                                }
                                newFeeds.addAll(records)
                                // A fresh event is built here rather than a copy, so the page
                                // field becomes requestPage.
                                WithdrawListEvent(event, requestPage, newFeeds)
                            }
                        }
                    }
                    is Result2.Error -> {
                        val throwable = state.exception
                        // Failures are logged only in debug builds, with an empty message when the
                        // throwable or its message is null; the feeds are kept and only the status
                        // changes, to 300004 on page 1 or 300008 later.
                        if (DebugFlags.isDebug()) Logger.e("REFACE_TAG", "${throwable?.localizedMessage?:""}", throwable)
                        _stateFlow.update { old ->
                            val event =
                                if (requestPage == 1) 300004 else 300008
                            old.copy(status = event)
                        }
                    }
                }
            }
    }

}
