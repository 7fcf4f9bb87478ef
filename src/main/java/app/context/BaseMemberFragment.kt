/*
 * Base fragment for member features that turns one handleAction call into either a member-page
 * launch or a member dialog, and sends both outcomes to onLoadingStateChanged. Type 0 starts
 * MemberActivity through loginLauncher, and its result comes back here. Type 1 loads SKUs into a
 * shared PaymentViewModel behind a delayed loading dialog. MemberListCallback then shows the
 * member dialog, whose dismissal calls back through ApplyConfigAction. mainHandler holds the
 * pending loading dialog, so setLoading(false) and onDestroy can cancel it.
 */
package app.context

import android.os.Handler
import android.os.Looper
import com.dravitro.member.page.MemberActivity
import app.ui3.BaseFragment
import app.dialog.LoadingDialog
import app.util.PermissionHelper
import app.ui4.DebugFlags
import app.ui4.AppUtils

open class BaseMemberFragment : BaseFragment() {

    var loadingDialog: LoadingDialog? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The contract result is unpacked as (success, code) but passed on as (code, success), which
     * is the parameter order of onLoadingStateChanged.
     */
    private val loginLauncher = registerForActivityResult(DebugFlags()) { (isSuccess, code) ->
        onLoadingStateChanged(code, isSuccess)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginLauncher.unregister()
        mainHandler.removeCallbacksAndMessages(null)
    }

    open fun onLoadingStateChanged(actionType: Int, isUpdateUserInfo: Boolean) {

    }

    /**
     * @param actionType 传给会员页和弹框关闭回调的类型
     * @param reportFuncPrefix 埋点关键词
     * @param type 0：跳转会员页登录；1：展示会员弹框
     * @param tabToOpen 会员详情弹框需要跳转到哪个tab
     */
    fun handleAction(actionType: Int, reportFuncPrefix: String, type: Int, tabToOpen: String?) {
        // Type values other than 0 and 1 do nothing.
        when (type) {
            0 -> {
                // 登录

                MemberActivity.MemberLauncher.launch(
                    requireActivity(), reportFuncPrefix, tabToOpen, actionType, loginLauncher
                )
            }

            1 -> {
                // 开通会员相关操作

                // A fresh member view model: the shared store is cleared first (as the member
                // page and dialog do when they close).
                ViewModelStoreHolder.store.clear()

                val viewModel: PaymentViewModel = ViewModelStoreHolder.getViewModel()

                setLoading(true)
                // 加载sku数据，展示会员弹框
                viewModel.loadSkuList() // 加载sku数据

                val skuLiveData = viewModel.getSkuLiveData()
                val callback = MemberListCallback(this, reportFuncPrefix, tabToOpen, actionType)
                skuLiveData.observe(this) { skuDataList -> callback(skuDataList) }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Because of the 100 ms delay, a load that ends sooner through setLoading(false) never
            // shows the dialog at all.
            AppUtils.postDelayed(mainHandler, 100L) {
                val dialog = LoadingDialog()
                loadingDialog = dialog
                dialog.show(childFragmentManager, System.currentTimeMillis().toString())
            }
        } else {
            mainHandler.removeCallbacksAndMessages(null)
            loadingDialog?.dismiss()
        }
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
