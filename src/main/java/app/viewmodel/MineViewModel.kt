/*
 * Holds one immutable page state that each refresh rebuilds from the stored user. The screen sees
 * only the read-only flow.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.core.AppPreferences
import app.model2.MineUiState
import datetime.formatTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The "mine" (records) page: the current digital avatar shown above the history and collect
 * tabs, read from the stored current digital user.
 */
class MineViewModel : ViewModel() {

    private val state = MutableStateFlow(MineUiState())
    val uiState: StateFlow<MineUiState> = state.asStateFlow()

    /** Reads the current digital user again (after a login, or when the page is shown). */
    fun refresh() {
        // Read again on every call, so values stored since the last refresh appear.
        val user = AppPreferences.digitalUser
        // update applies the copy atomically, and other fields keep their values. A creation time
        // of 0 or less becomes an empty string instead of a formatted date.
        state.update {
            it.copy(
                avatarUrl = user.imgUrl,
                name = user.name,
                createTime = if (user.createTIme > 0) user.createTIme.formatTime() else ""
            )
        }
    }
}
