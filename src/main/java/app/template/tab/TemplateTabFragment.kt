/*
 * Shows one tab of user templates. reloadTabs runs TabItemsCoroutine through
 * CoroutineDelay.launchLiveData and maps the returned code onto the StateView, the refresh layout
 * and the TemplateDetailDelegate adapter. Tapping a template image opens a handling dialog. Its
 * shelf, remove and delete actions each run a coroutine behind the shared loading dialog, show the
 * returned message and reload only on success. mBinding is lateinit and set in onCreateView, and
 * every LiveData is observed with viewLifecycleOwner, so these calls need a created view.
 */
package app.template.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding2.RecyclerRefreshBinding
import app.delay.CoroutineDelay
import app.model.UserTemplateModel
import app.ui3.BaseLazyFragment
import app.dialog.LoadingDialog
import app.ui4.AppUtils
import app.util.MiscHelper
import app.util.PermissionHelper
import app.withdraw.ui.WithdrawDetailListener
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import com.mkxzg.portrait.gallery.R
import gallery.ui.TemplateDetailDelegate
import ui.dialog.TemplateHandleDialogFragment

class TemplateTabFragment : BaseLazyFragment() {
    companion object {

        private const val DEFAULT_INDEX = 0

        /**
         * shelf is true for the on-shelf action and false for the remove action. The result pair
         * holds a success flag and a message.
         */
        private fun selectTemplate(f: TemplateTabFragment, model: UserTemplateModel, shelf: Boolean) {
            f.loadingDialog.show(f.childFragmentManager, System.currentTimeMillis().toString()) // closed by the observer below
            val data = CoroutineDelay.launchLiveData<Pair<Boolean, String>> {
                selectTemplateCoroutine(model, f.viewModel, shelf)
            }
            // The observer always dismisses the dialog and shows the message. The list reloads
            // only when the flag is true.
            data.observe(f.viewLifecycleOwner, Observer {
                f.loadingDialog.dismissAllowingStateLoss()
                if (it.first) {
                    f.reloadTabs()
                }
                // 提示结果信息
                AppUtils.showToast(it.second)
            })
        }

    }

    /**
     * Scoped to this fragment, so the dialog actions and reloadTabs share one instance.
     */
    private val viewModel:TemplateViewModel by viewModels()
    lateinit var mBinding: RecyclerRefreshBinding

    /**
     * templates tab index
     */
    private val tabIndex: Int by lazy {
        // The fallback applies only when there is no arguments bundle. A bundle without the key
        // makes getInt return 0, which equals DEFAULT_INDEX anyway.
        arguments?.getInt("params:template_tab_index") ?: DEFAULT_INDEX
    }

    /**
     * 模版状态，未传入时为 -1
     */
    private val itemStatus: Int by lazy {
        arguments?.getInt("params:template_tab_item_status") ?: -1
    }

    /**
     * Built on first use with itemStatus, so arguments must be set before onViewCreated.
     */
    private val adapter: TemplateDetailDelegate by lazy {
        TemplateDetailDelegate(itemStatus)
    }

    /**
     * One dialog instance is reused by every action. Each show gets a fresh time-based tag.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.newInstance(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.adapter = adapter
        // 预览图片点击事件
        adapter.textClickListener = { model ->
            MakePreviewActivity.Launcher.startFromTemplate(context, model)
        }
        // 模版图片点击事件
        adapter.imageClickListener = { model ->
            if (model.status != null && model.status!=3) {
                // The dialog opens only for templates whose status is non-null and not 3. Other
                // taps do nothing.
                val dialog = TemplateHandleDialogFragment()
                val args = MiscHelper.bundleOf("param_template_model" to model)
                dialog.arguments = args
                dialog.onShelfClickListener = {
                    selectTemplate(this, model, true)
                }
                dialog.removeShelfClickListener = {
                    selectTemplate(this, model, false)
                }
                dialog.deleteClickListener = {
                    loadingDialog.show(childFragmentManager, System.currentTimeMillis().toString())
                    viewModel.apply {
                        // Captures the view model as a plain value for the coroutine block.
                        val viewModel = this
                        val data = CoroutineDelay.launchLiveData<Pair<Boolean, String>> {
                            applyTemplateCoroutine(model, viewModel)
                        }
                        data.observe(viewLifecycleOwner, Observer {
                            loadingDialog.dismissAllowingStateLoss()
                            if (it.first) {
                                reloadTabs()
                            }
                            // 提示结果信息
                            AppUtils.showToast(it.second)
                        })
                    }
                }
                // 编辑
                dialog.editClickListener = {
                    CreativeEditActivity.Navigator.start(dialog.context, model)
                }
                // The dialog is shown on the child fragment manager, so it follows this fragment's
                // lifecycle.
                dialog.show(childFragmentManager, System.currentTimeMillis().toString())
            }
        }
        mBinding.stateView.setOnInflateListener(RetryInflateListener(this))
        // Pull-to-refresh is handled by a listener that holds this fragment.
        mBinding.refreshLayout.setOnRefreshListener(WithdrawDetailListener(this))
    }

    /**
     * Tabs reload every time the fragment becomes visible (onVisible), the first display included.
     */
    override fun onLazyLoad() {
    }

    override fun onVisible() {
        reloadTabs()
    }

    /**
     *  相应状态下的模版列表
     */
    internal fun reloadTabs() {
        // tabIndex and itemStatus choose which list the coroutine loads. Each call adds a new
        // observer on its own LiveData.
        val coroutine = TabItemsCoroutine(tabIndex, viewModel, itemStatus)
        val data = CoroutineDelay.launchLiveData<Pair<Int, Any?>>(coroutine)
        data.observe(viewLifecycleOwner, Observer {
            val code = it.first
            val items = it.second
            // The checks run in order, and the first matching code wins.
            when {
                PermissionHelper.isNoPermissionCode(code) -> {
                    // The empty state shows only when nothing has loaded yet. Items already on
                    // screen stay visible.
                    if (adapter.items.isEmpty()) {
                        mBinding.stateView.showEmpty()
                    }
                }
                // The second value is cast to a list of templates without checking its element
                // type.
                PermissionHelper.isLimitReachedCode(code) -> {
                    @Suppress("UNCHECKED_CAST")
                    adapter.setItems(items as List<UserTemplateModel>)
                    mBinding.stateView.showContent()
                    mBinding.refreshLayout.finishRefresh()
                    // Refresh is enabled only in this branch, after items are handed to the adapter.
                    // The cancel and denied branches set it back to false. Any other code leaves
                    // the view unchanged.
                    mBinding.refreshLayout.setEnableRefresh(true)
                }
                PermissionHelper.isCancelCode(code) -> {
                    mBinding.stateView.showLoading()
                    mBinding.refreshLayout.setEnableRefresh(false)
                }
                PermissionHelper.isDeniedCode(code) -> {
                    mBinding.stateView.showRetry()
                    mBinding.refreshLayout.setEnableRefresh(false)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root.
        mBinding = RecyclerRefreshBinding.bind(
                inflater.inflate(R.layout.fragment_template_tab_item, container, false))
        return mBinding.root
    }

}
