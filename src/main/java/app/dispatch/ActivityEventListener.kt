/*
 * Routes a pull-to-refresh callback to a page-specific background loader, and separately stores a
 * future's completer into a shared reference. What target means depends on which interface is
 * called: onRefresh casts it to an activity picked by type, while attachCompleter casts it to an
 * AtomicReference, so one instance serves one role only.
 */
package app.dispatch

import com.valnonix.ai.camera.ui.coin.WithdrawActivity
import com.valnonix.ai.camera.ui.feed.HomeFeedActivity
import app.context.AppContextHolder
import coroutine.CoroutineBuilders
import feed.LoadFeedItems
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import scope.ViewModelScopes
import app.withdraw.ui.PageLoader
import java.util.concurrent.atomic.AtomicReference

/**
 * 事件转发监听器，处理 Activity 相关的事件分发
 *
 * 支持提现页面和首页 Feed 页面的事件处理
 */
class ActivityEventListener(
    /** 事件类型标识：0-首页Feed事件，1-提现页面加载 */
    val type: Int,
    /** 目标对象：根据 type 转换为对应的 Activity 或其他实例 */
    val target: Any
) : OnRefreshListener, CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * 处理刷新事件
     */
    override fun onRefresh(host: RefreshLayout) {
        // Any type other than 1, not just 0, takes the home feed branch.
        when (type) {
            /** 提现页面加载事件 */
            1 -> {
                // A mismatched target fails here with ClassCastException before any coroutine is
                // launched.
                val activity = target as WithdrawActivity
                // 在 Activity 的 lifecycleScope 中加载提现页面数据
                CoroutineBuilders.launch(
                    AppContextHolder.getLifecycleScope(activity),
                    null,
                    0,
                    PageLoader(activity, null),
                    3
                )
            }
            /** 首页Feed事件 */
            else -> {
                val activity = target as HomeFeedActivity

                // 在 ViewModel 作用域中加载首页数据
                val viewModel = activity.viewModel
                // Unlike the withdraw branch, the scope comes from the activity's viewModel, and
                // that same viewModel is handed to LoadFeedItems.
                CoroutineBuilders.launch(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    0,
                    LoadFeedItems(viewModel, null),
                    3
                )
            }
        }
    }

    /**
     * 保存 completer 并返回标识
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        (target as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>).set(completer)
        // CallbackToFutureAdapter uses the returned value only to describe the future; the
        // completer is resolved later by whoever reads the reference.
        return "startRecording"
    }
}
