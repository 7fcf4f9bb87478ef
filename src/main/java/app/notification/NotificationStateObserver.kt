/*
 * Renders a NotificationUiState into the activity's state view, refresh layout and list. invoke
 * runs only the first branch whose test matches the state code. Refresh and load-more results
 * rebuild every row. A row click opens a screen chosen by its type, then writes that row back as
 * read through the view model's state flow. After a refresh under 300006, a ScrollCheckTask
 * decides whether load-more stays on.
 */
package app.notification

import app.util.PermissionHelper.isNoPermissionCode
import app.util.PermissionHelper.isCancelCode
import app.util.PermissionHelper.isLimitReachedCode
import app.util.PermissionHelper.isDeniedCode
import app.core.AppPreferences
import app.ext.idFor
import app.util.PermissionHelper
import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity
import com.valnonix.ai.camera.ui.notification.NotificationActivity
import com.valnonix.ai.camera.ui.profile.UserProfileActivity
import kotlinx.coroutines.flow.update
import notification.ItemInfoModel

class NotificationStateObserver(private val activity: NotificationActivity) {
  operator fun invoke(uiState: NotificationUiState) {
    val binding = activity.binding
    // Branches are tried in order, so a code matched by an earlier PermissionHelper check never
    // reaches the numeric comparisons below.
    when {
      (uiState.state).isNoPermissionCode() -> binding.stateView.showEmpty()
      (uiState.state).isCancelCode() -> binding.stateView.showLoading()
      (uiState.state).isLimitReachedCode() -> {
        // Refresh result: the content view is shown and pull-to-refresh is closed as successful
        // before the rows are rebuilt.
        binding.stateView.showContent()
        binding.refreshLayout.finishRefresh(true)
        val items = uiState.list
        // withModels rebuilds the whole list from items on every call, so an empty list shows no
        // rows.
        binding.recyclerView.withModels {
          items.forEachIndexed { index, notificationInfo ->
            ItemInfoModel().also {
              it.id(notificationInfo.idFor())
              it.uiState(notificationInfo)
              // Divider under every row but the last: with three rows, rows 0 and 1 get one.
              it.showLine(index != items.lastIndex)
              // Type 0 opens the profile for the stored user info's bizId, 1 withdrawal and 2 the
              // creative center; any other type only marks the row read.
              it.onItemClick { type ->
                when (type) {
                  0 -> UserProfileActivity.Navigator.start(
                    activity, AppPreferences.getUserInfo2().bizId, 0
                  )
                  1 -> WithdrawActivity.Launcher.start(activity)
                  2 -> CreativeCenterActivity.Launcher.start(activity)
                  else -> {
                  }
                }

                activity.viewModel.run {
                  // The row is matched by its index in the rendered list, every other row is kept,
                  // and the state code becomes 300002.
                  state.update { prev ->
                    prev.copy(
                      list = prev.list.mapIndexed { i, info ->
                        if (index == i) info.copy(isRead = true) else info
                      },
                      state = 300002
                    )
                  }
                }
              }
            }.let(this::add)
          }
        }
      }
      // Load-more result: only the footer is closed, the state view is left alone and the whole
      // uiState.list is rebuilt.
      uiState.state == 300007 -> {
        binding.refreshLayout.finishLoadMore(true)
        val items = uiState.list
        binding.recyclerView.withModels {
          items.forEachIndexed { index, notificationInfo ->
            ItemInfoModel().also {
              it.id(notificationInfo.idFor())
              it.uiState(notificationInfo)
              it.showLine(index != items.lastIndex)
              // Same click handling as in the refresh branch.
              it.onItemClick { type ->
                when (type) {
                  0 -> UserProfileActivity.Navigator.start(
                    activity, AppPreferences.getUserInfo2().bizId, 0
                  )
                  1 -> WithdrawActivity.Launcher.start(activity)
                  2 -> CreativeCenterActivity.Launcher.start(activity)
                  else -> {
                  }
                }

                activity.viewModel.run {
                  state.update { prev ->
                    prev.copy(
                      list = prev.list.mapIndexed { i, info ->
                        if (index == i) info.copy(isRead = true) else info
                      },
                      state = 300002
                    )
                  }
                }
              }
            }.let(this::add)
          }
        }

      }
      // Same rendering as the refresh branch, followed by a scroll check once layout is done.
      uiState.state == 300006 -> {
        binding.stateView.showContent()
        binding.refreshLayout.finishRefresh(true)
        val items = uiState.list
        // The ScrollCheckTask posted afterwards gets uiState.page: on page 1 a list that cannot
        // scroll further down turns load-more off, and in every other case the load-more is
        // finished.
        binding.recyclerView.withModels {
          items.forEachIndexed { index, notificationInfo ->
            ItemInfoModel().also {
              it.id(notificationInfo.idFor())
              it.uiState(notificationInfo)
              it.showLine(index != items.lastIndex)
              it.onItemClick { type ->
                when (type) {
                  0 -> UserProfileActivity.Navigator.start(
                    activity, AppPreferences.getUserInfo2().bizId, 0
                  )
                  1 -> WithdrawActivity.Launcher.start(activity)
                  2 -> CreativeCenterActivity.Launcher.start(activity)
                  else -> {
                  }
                }

                activity.viewModel.run {
                  state.update { prev ->
                    prev.copy(
                      list = prev.list.mapIndexed { i, info ->
                        if (index == i) info.copy(isRead = true) else info
                      },
                      state = 300002
                    )
                  }
                }
              }
            }.let(this::add)
          }
        }

        // Check the load-more state once the list has been laid out.
        binding.recyclerView.post(ScrollCheckTask(uiState.page, binding))
      }
      // A later page empty or failed: the load-more ends.
      uiState.state == 300008 -> binding.refreshLayout.finishLoadMore(false)
      (uiState.state).isDeniedCode() -> binding.stateView.showRetry()
    }

  }
}
