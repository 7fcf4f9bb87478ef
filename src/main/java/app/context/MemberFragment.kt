/*
 * Routes a member action either to the member screen or to an in-place payment flow, with a
 * delayed loading dialog shown while products load. The result launcher and main-thread handler
 * belong to this fragment and are released in onDestroy.
 */
package app.context

import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.LoadingDialog
import app.ui3.BaseLazyFragment
import app.ui4.AppUtils
import com.dravitro.member.page.MemberActivity

/**
 * 会员
 *
 */
open class MemberFragment : BaseLazyFragment() {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    var loadingDialog: LoadingDialog? = null

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; results go to ActivityResultAdapter with type 0.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityResultAdapter(0, this).onActivityResult(it)
    }

    /**
     * Called with the current member state after the report dialog is closed.
     */
    open fun onStateChanged(index: Int, isMember: Boolean) {}

    override fun onDestroy() {
        super.onDestroy()
        launcher.unregister()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Type 0 opens the member screen; type 1 loads SKUs and shows the report dialog through
     * ReportListLambda; any other type does nothing.
     */
    fun handleAction(pos: Int, title: String?, type: Int, reportFunc: String) {
        when (type) {
            0 -> {
                MemberActivity.MemberLauncher
                    .launch(activity, title ?: "", reportFunc, pos, launcher)
            }
            1 -> {
                // A fresh member view model from the shared store.
                ViewModelStoreHolder.store.clear()
                val payViewModel = ViewModelStoreHolder.getViewModel<PaymentViewModel>()
                showLoading(display = true)
                payViewModel.loadSkuList()
                payViewModel.skuLiveData.observe(this, ObserverAdapter(
                    ReportListLambda(this, reportFunc, pos)))
            }
        }
    }

    fun showLoading(display: Boolean) {
        if (display) {
            AppUtils.postDelayed(mainHandler, 100, ShowLoadingRunnable(this))
        } else {
            // Cancelling first stops a show that is still pending, so a load that finishes within
            // the delay never flashes the dialog.
            mainHandler.removeCallbacksAndMessages(null)
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    companion object {

        const val defaultIndex = 0
    }
}
