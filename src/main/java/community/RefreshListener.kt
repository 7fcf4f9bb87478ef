/*
 * Handles pull-to-refresh on the community list by launching LoadCommunityPageLambda in the view
 * model's scope, so the load is cancelled when the view model is cleared.
 */
package community

import androidx.lifecycle.viewModelScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

// 刷新，从第一页开始
class RefreshListener(
    private val fragment: CommunityListFragment,
) : OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        layout.setEnableLoadMore(true) // on again: the scroll check turns it off if page 1 still fits
        val viewModel: PagesViewModel = fragment.viewModel
        val pageLimit = viewModel.pageLimit
        // A positive page limit is passed on, and anything else becomes null, e.g. 20 passes 20
        // while 0 or -1 passes null.
        val limit = if (pageLimit > 0) Integer.valueOf(pageLimit) else null
        val scope = viewModel.viewModelScope
        scope.launch(
            block = LoadCommunityPageLambda(viewModel, limit)
        )
    }
}
