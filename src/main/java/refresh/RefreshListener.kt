/*
 * On a pull-to-refresh, turns load-more back on and starts reloading page 1 through the activity's
 * PageViewModel.
 */
package refresh

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.notification.PageViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valnonix.ai.camera.ui.notification.NotificationActivity
import kotlinx.coroutines.launch

// 刷新，从第一页开始
class RefreshListener(
    private val activity: NotificationActivity,
) : OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        layout.setEnableLoadMore(true) // on again: the scroll check turns it off if page 1 still fits
        // The activity's own view model (the one its viewModels() delegate holds).
        val viewModel = ViewModelProvider(activity)[PageViewModel::class.java]
        // Launched in viewModelScope, so onRefresh returns at once and the load is cancelled if
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadPage(1)
        }
    }
}
