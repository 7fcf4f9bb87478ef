package app.context

import android.os.Handler
import android.os.Looper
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

    private val launcher = registerForActivityResult(c.d_2(), MemberResultCallback(0, this))

    /**
     * Called with the current member state after the report dialog is closed.
     */
    open fun onStateChanged(index: Int, isMember: Boolean) {}

    override fun A() {
        super.A()
        launcher.b()
        mainHandler.removeCallbacksAndMessages(null)
    }

    protected fun handleAction(pos: Int, title: String?, type: Int, reportFunc: String) {
        when (type) {
            0 -> {
                MemberActivity.MemberLauncher
                    .launch(i(), "", reportFunc, pos, launcher)
            }
            1 -> {
                s0.b.a()
                val payViewModel = androidx.lifecycle.c1_2().a(PaymentViewModel::class.java)
                showLoading(display = true)
                payViewModel.loadSkuList()
                payViewModel.skuLiveData.e(this, ObserverAdapter(
                    ReportListLambda(this, reportFunc, pos)))
            }
        }
    }

    fun showLoading(display: Boolean) {
        if (display) {
            AppUtils.postDelayed(mainHandler, 100, ShowLoadingRunnable(this))
        } else {
            mainHandler.removeCallbacksAndMessages(null)
            loadingDialog?.f0()
        }
    }

    companion object {

        const val defaultIndex = 0
    }
}
