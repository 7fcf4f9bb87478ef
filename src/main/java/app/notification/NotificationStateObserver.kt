package app.notification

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
  /**
   * Picks one screen state per emission; the first matching branch wins, so the permission-code
   * checks run before the literal state values.
   */
  operator fun invoke(uiState: NotificationUiState) {
    val binding = activity.binding
    when {
      PermissionHelper.isNoPermissionCode(uiState.state) -> binding.stateView.showNoPermission()
      PermissionHelper.isCancelCode(uiState.state) -> binding.stateView.showCancelled()
      PermissionHelper.isLimitReachedCode(uiState.state) -> {
        binding.stateView.showContent()
        val items = uiState.list
        binding.recyclerView.withModels {
          items.forEachIndexed { index, notificationInfo ->
            ItemInfoModel().also {
              it.id(notificationInfo.idFor())
              it.setUiState(notificationInfo)
              // Hides the divider only under the final item; an empty list builds no models.
              it.setShowLine(index != items.lastIndex)
              // Type 0 opens the current user's profile, 1 withdraw, 2 the creative center; other
              // types only mark the item read.
              it.setOnItemClick { type ->
                when (type) {
                  0 -> UserProfileActivity.Navigator.start(
                    activity, AppPreferences.getUserInfo2().userId, 0
                  )
                  1 -> WithdrawActivity.Launcher.start(activity)
                  2 -> CreativeCenterActivity.Launcher.start(activity)
                  else -> {
                  }
                }

                // Marks the tapped row read by position and sets state 300002, so the next
                // emission matches none of the branches that rebuild the list.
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
      // Rebuilds the list without switching the state view to content and passes true to i() on
      // the refresh layout.
      uiState.state == 300007 -> {
        binding.refreshLayout.i(true)
        val items = uiState.list
        binding.recyclerView.withModels {
          items.forEachIndexed { index, notificationInfo ->
            ItemInfoModel().also {
              it.id(notificationInfo.idFor())
              it.setUiState(notificationInfo)
              it.setShowLine(index != items.lastIndex)
              it.setOnItemClick { type ->
                when (type) {
                  0 -> UserProfileActivity.Navigator.start(
                    activity, AppPreferences.getUserInfo2().userId, 0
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
      // Shows content, rebuilds the rows, then checks scrolling once the rows are laid out.
      uiState.state == 300006 -> {
        binding.stateView.showContent()
        val items = uiState.list
        binding.recyclerView.withModels {
          items.forEachIndexed { index, notificationInfo ->
            ItemInfoModel().also {
              it.id(notificationInfo.idFor())
              it.setUiState(notificationInfo)
              it.setShowLine(index != items.lastIndex)
              it.setOnItemClick { type ->
                when (type) {
                  0 -> UserProfileActivity.Navigator.start(
                    activity, AppPreferences.getUserInfo2().userId, 0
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
      // Any state matching no branch leaves the screen as it was.
      PermissionHelper.isDeniedCode(uiState.state) -> binding.stateView.showDenied()
    }

  }
}
