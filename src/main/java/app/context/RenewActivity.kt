/*
 * Base activity for pages that open the membership flow and get its outcome through onRenewResult,
 * which forwards to onLoginResult for subclasses. checkLoginAndOpen chooses one of two paths. The
 * first launches MemberActivity for a result. The second loads the sku list through
 * PaymentViewModel and then shows MemberDialogFragment. mainHandler and progressDialog are shared
 * by showProgressDialog and MemberTask, and MemberTask creates the dialog when its delayed post
 * runs.
 */
package app.context

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.billing.Sku
import app.config.MemberEntryConfig
import app.member.ui.MemberDialogFragment
import app.dialog.LoadingDialog
import app.ui3.BaseActivity
import app.ui4.AppUtils
import com.dravitro.member.page.MemberActivity
import com.mkxzg.portrait.gallery.R

/**
 * Description: 开通会员页面
 */
open class RenewActivity : BaseActivity() {
    var progressDialog: LoadingDialog? = null
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the activity starts. Only RESULT_OK with a non-null Intent reaches onRenewResult; a
     * cancel gives no callback, and missing extras fall back to -1 and false.
     */
    val renewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val renewCode = data.getIntExtra("result_param_code", -1)
                val renewResult = data.getBooleanExtra("result_param_key", false)
                onRenewResult(renewCode, renewResult)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        renewLauncher.unregister()
        // Drops any MemberTask still queued, so it cannot show a dialog on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * @param from 0：直接打开会员页面 1：加载商品列表后弹出会员对话框
     */
    fun openMemberPage(renewCode: Int, reportFuncPrefix: String, from: Int, pageFrom: String?) {
        when (from) {
            0 -> {
                val launcher: ActivityResultLauncher<Intent>? = renewLauncher
                val intent = Intent(this, MemberActivity::class.java)
                intent.putExtra("report_func_prefix", reportFuncPrefix)
                if (pageFrom != null) {
                    intent.putExtra("page_from", pageFrom)
                }
                if (launcher == null) {
                    startActivity(intent)
                } else {
                    intent.putExtra("request_code", renewCode)
                    launcher.launch(intent)
                }
            }

            1 -> {
                showProgressDialog(true)

                val model = ViewModelProvider(this)[PaymentViewModel::class.java]
                // The observer is attached before loading starts and replaces any earlier one; the
                // value already held is skipped. A null or empty list is treated as a network failure.
                model.skuLiveData.removeObservers(this)
                var fresh = false
                model.skuLiveData.observe(
                    this, FunctionObserver<List<Pair<MemberDetailBean, Sku>>> {
                        if (!fresh) return@FunctionObserver
                        showProgressDialog(false)
                        if (it == null || it.isEmpty()) {
                            AppUtils.showToast(AppUtils.getString(R.string.member_net_error_tip))
                        } else {
                            val renewMemberDialog = MemberDialogFragment.newInstance(reportFuncPrefix, pageFrom)
                            // The outcome is read when the dialog is dismissed; if isVipCheck is
                            // not set, the result counts as false.
                            renewMemberDialog.onDismissCallback = {
                                onRenewResult(renewCode, WeChatAuthHelper.configBean.isVipCheck?.invoke() == true)
                            }
                            renewMemberDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
                        }
                    }
                )
                // Set only after observe returns, so a value delivered during registration still
                // sees false and is ignored; only the result of loadSkuList below opens the
                // dialog.
                fresh = true
                model.loadSkuList()
            }
        }
    }

    fun showProgressDialog(show: Boolean) {
        if (show) {
            // Showing is deferred by 100 ms through MemberTask; if showProgressDialog(false) runs
            // first, clearing mainHandler drops the task and no dialog appears.
            AppUtils.postDelayed(mainHandler, 100L, MemberTask(this, 0))
        } else {
            // Clears every pending post on mainHandler, not only MemberTask.
            mainHandler.removeCallbacksAndMessages(null)
            // progressDialog stays null until MemberTask has run, so the safe call covers a hide
            // that comes before the show.
            progressDialog?.dismiss()
        }
    }

    /**
     * 会员续期结果回调
     * @param code 统一约定值 800001
     * @param result 会员续期结果
     */
    open fun onRenewResult(code: Int, result: Boolean) {
        // Default forwarding, so subclasses that override only onLoginResult still receive results
        // from both paths.
        onLoginResult(code, result)
    }

    /**
     * The same member-page result under the name some pages override (TransformImageActivity);
     * it is reached through onRenewResult.
     */
    open fun onLoginResult(type: Int, success: Boolean) {
    }

    companion object {
        /**
         * @desc 打开会员页面
         * @param: prefix 页面入口前缀
         */
        @JvmStatic
        fun checkLoginAndOpen(activity: RenewActivity, prefix: String, pageFrom: String?) {
            // Both branches pass the fixed code 800001 and differ only in mode: 0 launches
            // MemberActivity directly, and 1 loads skus and then shows the dialog.
            if (MemberEntryConfig.openPageDirectly()) {
                activity.openMemberPage(800001, prefix, 0, pageFrom)
            } else {
                activity.openMemberPage(800001, prefix, 1, pageFrom)
            }
        }
    }
}
