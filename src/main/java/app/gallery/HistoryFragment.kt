package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.l_2
import app.adapter.HistoryAdapter
import app.binding2.StateListBinding
import app.context.AppContextHolder
import app.dialog.DeleteBottomDialog
import app.dialog.DeleteConfirmDialog
import app.event.LoginSuccessEvent
import app.event.TrainDoneEvent
import app.loading.LoadingDialog
import app.log.AppLog
import app.model2.HistoryItemUiState
import app.state.isCancelCode
import app.state.isDeniedCode
import app.state.isLimitReachedCode
import app.state.isNoPermissionCode
import app.ui3.BaseFragment
import app.ui4.AppUtils
import app.util.toDebugString
import app.viewmodel.HistoryViewModel
import a0.a_2
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R
import lh.f0
import marker.ClassMarker
import org.greenrobot.eventbus.ThreadMode
import th.Subscribe

@ClassMarker
class HistoryFragment : BaseFragment() {

    lateinit var mBinding: StateListBinding

    val adapter: HistoryAdapter by lazy { HistoryAdapter() }
    val viewModel: HistoryViewModel by viewModels()
    var bottomSheet: DeleteBottomDialog? = null
    var dialog: DeleteConfirmDialog? = null
    var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.adapter = adapter
        // list updates, collected only while the view lifecycle allows it
        a_2.n(
            f0({ list: List<HistoryItemUiState> -> updateUiState(list) }, a_2.g(ListFlow(l_2.a(viewModel.state, lifecycle)))),
            AppContextHolder.getLifecycleScope(this@HistoryFragment)
        )
        // state code updates drive both the state view and the delete flow
        a_2.n(
            f0({ state: Int ->
                updateStateView(state)
                updateDeleteState(state)
            }, a_2.g(CountFlow2(l_2.a(viewModel.state, lifecycle)))),
            AppContextHolder.getLifecycleScope(this@HistoryFragment)
        )
        mBinding.stateView.setOnInflateListener(object : StateView.OnInflateListener {
            override fun onInflate(viewType: Int, view: View) {
                view.setOnClickListener { viewModel.loadData() }
            }
        })
        adapter.onPhotoClick = { updatePhotoClick(it) }
        adapter.onClearClick = { updateClearClick(it) }
        adapter.onRemoveClick = { updateRemoveClick(it) }
        viewModel.loadData()
    }

    private fun updateUiState(list: List<HistoryItemUiState>) {
        AppLog.d(TAG, "updateUiState, list: ${list.toDebugString()}")
        val scrollToTop = list.size > adapter.itemCount
        adapter.submitList(list, ScrollToTopRunnable(scrollToTop, this))
    }

    private fun updateStateView(state: Int) {
        val binding = mBinding
        AppLog.d(TAG, "updateUiState, state: $state")
        when {
            isNoPermissionCode(state) -> binding.stateView.e()
            isCancelCode(state) -> binding.stateView.d()
            isLimitReachedCode(state) -> {
                binding.stateView.c()
                dialog?.Y()
            }
            isDeniedCode(state) -> binding.stateView.f()
            else -> AppLog.d(TAG, "")
        }
    }

    private fun updateDeleteState(state: Int) {
        AppLog.d(TAG ?: "", "updateDeleteState, state: $state")
        when (state) {
            // deleting
            100000001 -> {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog().apply {
                        W(bundleOf("param:loading_content" to null))
                    }
                }
                loadingDialog?.e0(childFragmentManager, System.currentTimeMillis().toString())
            }
            // deleted
            100000002 -> {
                loadingDialog?.dismissLoading()
                AppUtils.showToast(R.string.delete_success)
            }
            // delete failed
            100000003 -> {
                loadingDialog?.dismissLoading()
                AppUtils.showToast(R.string.delete_failed)
            }
            else -> {
                loadingDialog?.dismissLoading()
            }
        }
    }

    private fun updatePhotoClick(item: HistoryItemUiState) {
        bottomSheet?.Y()
        bottomSheet = DeleteBottomDialog(ShowDialogAction(this, item.taskId))
        bottomSheet?.e0(childFragmentManager, System.currentTimeMillis().toString())
    }

    private fun updateClearClick(item: HistoryItemUiState) {
        AppFeatureConfig.clearTransformHandler?.invoke(
            item,
            Constants.WORK_FLOW_CLEAR_SLEEVE)
    }

    private fun updateRemoveClick(item: HistoryItemUiState) {
        AppFeatureConfig.transformHandler?.invoke(
            item,
            Constants.WORK_FLOW_CLOSE_GEN_PIC)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageTaskSubmit(ignore: TrainDoneEvent) {
        if (u()) {
            viewModel.loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_history, container, false)
        mBinding = StateListBinding.bind(rootView)
        return mBinding.root
    }

    companion object {
        const val initialPage = 0
    }
}
