/*
 * Shows the user's templates for the biz_id argument in a two-column Epoxy grid, driven by the
 * activity-scoped UserViewModel. mBinding is assigned in onCreateView, so that call must come
 * before onViewCreated touches the views. onViewCreated sets up the grid, visibility tracking and
 * the retry listener, then requests templates. It also collects view-model state only while the
 * view lifecycle is at least started, swapping the state view and rebuilding models.
 */
package app.user.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.EpoxyStateBinding
import app.payment2.BundleUtils
import app.ui3.BaseFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.lifecycleScope
import app.status.HistoryStatus
import homefeed.buildFeedModels

class UserTemplateFragment : BaseFragment() {

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    /**
     * Read lazily on first access from the arguments under biz_id, with -1 passed as the fallback.
     */
    val bizId: Int by lazy {
        BundleUtils.getBundleInt(
            arguments,
            "biz_id",
            -1
        )
    }


    /**
     * Scoped to the host activity, so state survives this fragment's view and is shared with its
     * siblings.
     */
    val viewModel: UserViewModel by activityViewModels()

    /**
     * The same insertion-ordered set is passed to buildFeedModels on every rebuild for the
     * fragment's lifetime.
     */
    private val pendingItems = LinkedHashSet<Any>()
    private lateinit var mBinding: EpoxyStateBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //个人模板
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        val controller = EpoxyVisibilityTracker()

        controller.attach(mBinding.recyclerView)

        mBinding.stateView.setOnInflateListener(StateInflateListener(this)) // 重试事件

        onLazyLoad()

        // distinctUntilChanged drops a state equal to the previous one, so repeated emissions
        // don't redraw; collection ends with the view's lifecycle scope.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).distinctUntilChanged().onEach {
            when (it.state) { // 300001 loading, 300003 empty, 300004 failed, else the creator's template cards
                300001 -> mBinding.stateView.showLoading()
                300003 -> mBinding.stateView.showEmpty()
                300004 -> mBinding.stateView.showRetry()
                else -> { mBinding.stateView.showContent(); mBinding.recyclerView.withModels { buildFeedModels(HistoryStatus.toFeedList(it.list), pendingItems) } }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onLazyLoad() {
        viewModel.getTemplates(bizId)
    }

    /**
     * R.layout--> Layout 类 R.layout.xxx--> 二进制数据，通过 Resources 加载
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = EpoxyStateBinding.bind(inflater.inflate(R.layout.fragment_user_template,container,false))
        return mBinding.root
    }
}
