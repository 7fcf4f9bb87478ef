/*
 * Shows the task history list in a RecyclerView with a state view for empty, loading, retry and
 * content modes. onCreateView binds mBinding, which onViewCreated then uses. onViewCreated
 * launches two lifecycle-bound collections of the view model state: one feeds the list to the
 * adapter, and the other feeds the integer state code to both the state view and the delete
 * loading dialog. Event bus events and taps on the state view reload the task details. The dialog
 * fields are shared with ShowDialogAction.
 */
package app.gallery

import app.util.PermissionHelper.isNoPermissionCode
import app.util.PermissionHelper.isCancelCode
import app.util.PermissionHelper.isLimitReachedCode
import app.util.PermissionHelper.isDeniedCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.adapter.HistoryAdapter
import app.binding2.StateListBinding
import app.context.AppContextHolder
import app.dialog.DeleteBottomDialog
import app.dialog.DeleteConfirmDialog
import app.event.LoginSuccessEvent
import app.event.TrainDoneEvent
import app.dialog.LoadingDialog
import app.log.AppLog
import app.model2.HistoryItemUiState
import app.ui3.BaseFragment
import app.ui4.AppUtils
import app.util.toDebugString
import tasks.TaskDetailViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R
import marker.ClassMarker
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

@ClassMarker
class HistoryFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws.
     */
    lateinit var mBinding: StateListBinding

    val adapter: HistoryAdapter by lazy { HistoryAdapter() }
    val viewModel: TaskDetailViewModel by viewModels()
    /**
     * ShowDialogAction dismisses this sheet before it shows the confirmation dialog.
     */
    var bottomSheet: DeleteBottomDialog? = null
    /**
     * ShowDialogAction creates this dialog once and reuses it. updateStateView dismisses it when a
     * limit-reached code arrives.
     */
    var dialog: DeleteConfirmDialog? = null
    /**
     * Created on the first delete-in-progress code and then reused for later deletes.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.adapter = adapter
        // list updates, collected only while the view lifecycle allows it
        ListFlow(viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)).distinctUntilChanged()
            .onEach { list: List<HistoryItemUiState> -> updateUiState(list) }
            .launchIn(AppContextHolder.getLifecycleScope(viewLifecycleOwner))
        // state code updates drive both the state view and the delete flow
        CountFlow2(viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)).distinctUntilChanged()
            .onEach { state: Int ->
                updateStateView(state)
                // Each distinct code goes to both handlers, so one code can change the state view
                // and the loading dialog together.
                updateDeleteState(state)
            }
            .launchIn(AppContextHolder.getLifecycleScope(viewLifecycleOwner))
        // The views that StateView inflates get a click listener that retries loading.
        mBinding.stateView.setOnInflateListener(object : StateView.OnInflateListener {
            override fun onInflate(viewType: Int, view: View) {
                view.setOnClickListener { viewModel.loadTaskDetails() }
            }
        })
        // A photo opens it again for making, the detail text opens the result page, and the
        // delete icon opens the delete sheet.
        adapter.onPhotoClick = GalleryClickHandler(this)
        adapter.onClearClick = ResultLauncher(this)
        adapter.onRemoveClick = GenerateHandler(this)
        // Starts the first load. Later loads come from state view taps and the two event bus
        // handlers.
        viewModel.loadTaskDetails()
    }

    private fun updateUiState(list: List<HistoryItemUiState>) {
        AppLog.d(TAG, "updateUiState, list: ${list.toDebugString()}")
        // If the adapter holds 5 items and the new list has 7, this is true. With 5 or fewer it is
        // false. The flag goes to the runnable that submitList runs once the list is committed.
        val scrollToTop = list.size > adapter.itemCount
        adapter.submitList(list, ScrollToTopRunnable(scrollToTop, this))
    }

    private fun updateStateView(state: Int) {
        val binding = mBinding
        AppLog.d(TAG, "updateUiState, state: $state")
        // The checks run in order and the first match wins. A code that matches none of them is
        // only logged.
        when {
            (state).isNoPermissionCode() -> binding.stateView.showEmpty()
            (state).isCancelCode() -> binding.stateView.showLoading()
            (state).isLimitReachedCode() -> {
                binding.stateView.showContent()
                // Closes the delete confirmation dialog if one was ever created.
                dialog?.dismiss()
            }
            (state).isDeniedCode() -> binding.stateView.showRetry()
            else -> AppLog.d(TAG, "")
        }
    }

    private fun updateDeleteState(state: Int) {
        AppLog.d(TAG ?: "", "updateDeleteState, state: $state")
        when (state) {
            // deleting
            100000001 -> {
                // The loading dialog is built only once, with a null loading-content argument.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog().apply {
                        arguments = bundleOf("param:loading_content" to null)
                    }
                }
                // A tag taken from the current time gives each show a fresh tag.
                loadingDialog?.show(childFragmentManager, System.currentTimeMillis().toString())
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
                // Any other code closes the loading dialog. This is a no-op while no dialog
                // exists.
                loadingDialog?.dismissLoading()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageTaskSubmit(ignore: TrainDoneEvent) {
        // Skips the reload while the fragment is not attached.
        if (isAdded) {
            viewModel.loadTaskDetails()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.loadTaskDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_history, container, false)
        // This must bind before onViewCreated runs, because onViewCreated reads mBinding right
        // away.
        mBinding = StateListBinding.bind(rootView)
        return mBinding.root
    }

    companion object {
        const val initialPage = 0
    }
}
