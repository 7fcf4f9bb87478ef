/*
 * Holds the income screen's state: a user-info flow and a paged withdraw-record feed, each exposed
 * read-only as a StateFlow. loadFeeds and loadAuthInfo collect repository flows wrapped by
 * asResult and turn Loading, Success and Error into numeric status codes through update with copy.
 * withdrawWithCode runs a fixed sequence: it resolves an identity from an auth code, submits a
 * record with that identity, then stores it in preferences and calls the success callback. The two
 * loaders are suspend functions, so callers run them from their own coroutine, while
 * withdrawWithCode launches itself in viewModelScope.
 */
package app.income

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.error.message
import app.flow.asResult
import app.log.AppLog
import app.model.RevenueDetail
import app.network.Result2 as Result
import app.request.PageRequest
import app.service.AppRepository
import app.state.UserInfoEvent
import app.state.WithdrawListEvent
import app.ui4.AppUtils
import app.ui4.DebugFlags
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncomeViewModel : ViewModel() {
    val repository = AppRepository()

    private val authState = MutableStateFlow(UserInfoEvent())
    val authStateFlow = authState.asStateFlow()

    private val feedState = MutableStateFlow(WithdrawListEvent())
    val feedStateFlow = feedState.asStateFlow()

    val initialPage = 1
    /**
     * This is set to false after the first successful page and is never set back to true here.
     * Once any page has loaded, a Loading result for the first page keeps the previous status
     * instead of 300001.
     */
    private var hasMore = true

    // Status codes: 300001 loading, 300002 success, 300003 empty, 300004 error,
    // 300005 appending, 300007 append success, 300008 append error, 300009 end of list
    suspend fun loadFeeds(currentPage: Int) {
        repository.collectPage(currentPage).asResult().collect {
            if (it is Result.Loading) {
                feedState.update { state ->
                    state.copy(
                        status = when (currentPage) {
                            initialPage -> if (hasMore) 300001
                            else state.status
                            else -> 300005
                        },
                    )
                }
            }

            if (it is Result.Success) {
                hasMore = false

                feedState.update { state ->
                    if (it.data?.revenueDetails.isNullOrEmpty()) {
                        state.copy(
                            status = when (currentPage) {
                                initialPage -> 300003
                                else -> 300009
                            },
                        )
                    } else {
                        state.copy(
                            status = when {
                                // The first page always gets 300002 whatever its size. A later
                                // page with fewer than 20 items, for example 12, gets 300009,
                                // while a page of exactly 20 gets 300007.
                                currentPage == initialPage -> 300002
                                (it.data?.revenueDetails?.size ?: 0) < 20 -> 300009
                                else -> 300007
                            },
                            page = currentPage,
                            feeds = buildList {
                                // Pages after the first are appended to the accumulated feeds,
                                // while page 1 replaces them with only its own items.
                                if (currentPage > 1) {
                                    addAll(state.feeds)
                                }

                                addAll(it.data?.revenueDetails.orEmpty())
                            }
                        )
                    }
                }
            }

            if (it is Result.Error) {
                if (DebugFlags.isDebug()) {
                    AppLog.tag("REFACE_TAG")
                    AppLog.e(
                        it.exception,
                        "[${Thread.currentThread().name}] ${it.exception?.localizedMessage ?: ""}"
                    )
                }
                // An error keeps the existing feeds and page and only switches the status, to
                // 300004 on the first page or 300008 on later ones.
                feedState.update { state ->
                    state.copy(
                        status = when (currentPage) {
                            initialPage -> 300004
                            else -> 300008
                        }
                    )
                }
            }
        }
    }

    suspend fun loadAuthInfo() {
        // Loading results are ignored here, so the status changes only when Success or Error
        // arrives.
        repository.authInfo.asResult().collect {
            if (it is Result.Success) {
                authState.update { state ->
                    state.copy(user = it.data, status = 300002)
                }
            }

            if (it is Result.Error) {
                if (DebugFlags.isDebug()) {
                    AppLog.tag("REFACE_TAG")
                    AppLog.e(
                        it.exception,
                        "[${Thread.currentThread().name}] ${it.exception?.localizedMessage ?: ""}"
                    )
                }
                // Builds a new event that keeps the last known user and sets the status to 300004.
                authState.update { state ->
                    UserInfoEvent(user = state.user, 300004)
                }
            }
        }
    }

    /**
     * Each step runs only after the previous one returns. Any exception skips the rest, so
     * preferences are saved and doOnSuccess is called only after submitRecord completes.
     */
    fun withdrawWithCode(code: String, doOnSuccess: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                // CONNECT FOR IDENTITY CONFIRMATION
                val authInfo = withContext(Dispatchers.IO) {
                    repository.fetchNamed(code)
                }

                if (DebugFlags.isDebug()) {
                    AppLog.tag("IncomeViewModel")
                    AppLog.d("[${Thread.currentThread().name}] withdraw authInfo: $authInfo")
                }

                // CONNECT TO WITHDRAW
                val withdrawRequestInfo = PageRequest(
                    authInfo.unionId, authInfo.openId, authInfo.nickName
                )
                withContext(Dispatchers.IO) {
                    repository.submitRecord(withdrawRequestInfo)
                }

                AppPreferences.boundWechatAuthInfo = PageRequest(
                    openId = authInfo.openId,
                    unionId = authInfo.unionId,
                    nickName = authInfo.nickName
                )

                if (DebugFlags.isDebug()) {
                    AppLog.tag("IncomeViewModel")
                    AppLog.d("[${Thread.currentThread().name}] updateWechatWithdraw success")
                }
                // doOnSuccess runs back in the launched coroutine, outside the IO context.
                doOnSuccess()
            } catch (exception: Exception) {
                // The toast falls back to the register_wechat_error_tips string when the exception
                // yields no message.
                AppUtils.showToast(
                    exception.message() ?: AppUtils.getString2(R.string.register_wechat_error_tips)
                )
                if (DebugFlags.isDebug()) {
                    AppLog.tag("IncomeViewModel")
                    AppLog.d("[${Thread.currentThread().name}] $exception")
                }
            }
        }
    }
}
