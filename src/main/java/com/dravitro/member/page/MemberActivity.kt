/*
 * A member purchase screen that inflates its layout, marks the window FLAG_SECURE and sends
 * one-time and show reports. It then fills a reporter list and a banner, and either runs a
 * 3-second countdown or flags a custom entry, based on the page_from extra. It starts loading SKUs
 * and observes four LiveData streams of a PaymentViewModel held in the process-wide
 * ViewModelStoreHolder. MemberLauncher writes the extras that the lazy properties read back.
 * finish always returns RESULT_OK, and onDestroy cancels the countdown, drains the main handler
 * and clears the shared ViewModel store.
 */
package com.dravitro.member.page

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import app.ui.ViewAnimatorListener
import app.ui3.BaseActivity
import app.binding.PayDialogBinding
import com.mkxzg.portrait.gallery.R
import app.dialog.LoadingDialog
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.log.AppLog
import app.member.ui.BackPressCallback
import app.member.ui.ChangeObserver
import app.member.ui.CountdownAnimationEndListener
import app.member.ui.CountdownStartListener
import app.member.ui.DebouncedBackClickListener
import app.member.ui.DebouncedDialogClickListener
import app.member.ui.DebouncedImageClickListener
import app.member.ui.LoadingVisibilityHandler
import app.member.ui.MemberPayGroupLambda
import app.member.ui.NetErrorToastAction
import app.member.ui.ResultObserver
import app.member.ui.StateObserver
import app.member.ui.UpdateObserver
import app.member.ui.VipOpenResultHandler2
import app.context.DividerDecoration
import app.context.MemberBannerAdapter
import app.context.MemberPageConfig
import app.context.MemberPrefs
import app.context.MemberUserReportAdapter
import app.context.PaymentViewModel
import app.context.ViewModelStoreHolder
import app.context.WeChatAuthHelper
import app.util.AppUtils
import app.account.ImmersionBarHelper
import app.ui4.DebugFlags
import app.ui4.IntentExtras
import utils.ResUtils

/**
 * 开通会员页
 */
class MemberActivity : BaseActivity() {

    /**
     * The layout is inflated with no parent on first access; onCreate's setContentView is that
     * first access.
     */
    private val bindingLazy = lazy {
        PayDialogBinding.bind(layoutInflater.inflate(R.layout.activity_member, null, false))
    }

    val binding get() = bindingLazy.value

    private val viewModelLazy = lazy {
        // The store comes from ViewModelStoreHolder, not from this activity, so the
        // PaymentViewModel outlives configuration changes and instances until onDestroy clears the
        // store.
        ViewModelProvider(ViewModelStoreHolder).get(PaymentViewModel::class.java)
    }

    val viewModel get() = viewModelLazy.value

    // 来自哪个页面
    private val pageFromLazy = lazy {
        // Kotlin's toString on a null String gives "null", so a missing extra never equals
        // page_guide or page_splash and leads to the custom-entry branch.
        intent.getStringExtra("page_from").toString()
    }

    // 上报前缀
    val reportPrefixLazy = lazy {
        intent.getStringExtra("report_func_prefix") ?: ""
    }

    // 请求结果代码
    private val requestCodeLazy = lazy {
        // The launcher writes request_code only when an ActivityResultLauncher is passed;
        // otherwise this relies on IntentExtras' handling of a missing key.
        IntentExtras.getIntExtra(800001, "request_code", intent)
    }

    // 主线程
    val mainHandlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    var pageState: LoadingDialog? = null

    private val bannerAdapterLazy = lazy {
        MemberBannerAdapter(MemberPageConfig.banners)
    }

    // 是否有定制入口
    var hasCustomEntry = false

    // 值动画
    val animatorLazy = lazy {
        // The value runs from 3 down to 0 over 3000 ms, about one step per second. onDestroy reads
        // this lazy as well, so the animator may be built there only to be cancelled.
        ValueAnimator.ofInt(3, 0).apply {
            duration = 3000L
            addListener(CountdownAnimationEndListener(this@MemberActivity))
            addListener(CountdownStartListener(this@MemberActivity))
            addUpdateListener(ViewAnimatorListener(this@MemberActivity, 1))
        }
    }

    private val listAdapterLazy = lazy {
        MemberUserReportAdapter()
    }

    override fun finish() {
        // The request code is read from the launch intent before the result intent is built.
        val codetemp = requestCodeLazy.value
        val intent = Intent().apply {
            // When no resultParamProvider is configured, the result carries false.
            putExtra("result_param_key", WeChatAuthHelper.configBean.resultParamProvider?.invoke() ?: false)
            putExtra("result_param_code",  codetemp)
        }
        // Every call to finish reports RESULT_OK; the outcome is distinguished only by
        // result_param_key.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflation.
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)
        // 禁止截屏录屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // 只上报一次
        if (!MemberPrefs.isReportUserIbu && WeChatAuthHelper.configBean.reportUserCondition()) {
            MemberPrefs.isReportUserIbu = true
            AppUtils.reportMemberFun("")
        }
        // This logs the report prefix only when debug flags are on.
        if (DebugFlags.isEnabled()) {
            val msg = "reportFuncPrefix:${reportPrefixLazy.value}"
            AppLog.instance.log(LogFormatter.format(TagFormatter.format(AppLog.instance, tag, '['), "", msg))
        }
        // 注册返回键
        onBackPressedDispatcher.addCallback(onBackPressed = BackPressCallback(this))
        AppUtils.reportShowEvent()
        binding.userRecyclerview.addItemDecoration(DividerDecoration())
        binding.userRecyclerview.adapter = listAdapterLazy.value
        // The adapter is attached before its items are set, so the list is filled through the
        // adapter's own update.
        listAdapterLazy.value.setItems(MemberPageConfig.reportUsers)
        // 轮播图
        binding.banner
            .setIndicator(binding.circleIndicator, false)
            .setAdapter(bannerAdapterLazy.value)
            .setLoopTime(4000)
            .setScrollTime(1000)
            .setIndicatorSelectedColor(ResUtils.getColor(R.color.color_FFE283))
            .setIndicatorNormalColor(ResUtils.getColor(R.color.color_FFFFFF_50))
            .setIndicatorWidth(ResUtils.getDimen(R.dimen.dp_6), ResUtils.getDimen(R.dimen.dp_6))
            .start()
        // 非定制入口显示倒计时关闭
        if (TextUtils.equals(pageFromLazy.value, "page_guide")
            || TextUtils.equals(pageFromLazy.value, "page_splash")
        ) {
            // For example, with page_from "page_splash" the back icon is hidden and the countdown
            // starts; with page_from absent, hasCustomEntry becomes true and the countdown never
            // starts.
            binding.ivBacks.visibility = View.INVISIBLE
            animatorLazy.value.start()
        } else {
            hasCustomEntry = true
        }
        // 关闭按钮
        binding.close.setOnClickListener(DebouncedImageClickListener(binding.close, this))
        binding.ivBacks.setOnClickListener(DebouncedBackClickListener(binding.ivBacks, this))
        // 点击重新购买
        binding.reBuy.setOnClickListener(DebouncedDialogClickListener(binding.reBuy, this))
        // loadSkuList is called before the observers are registered; LiveData still delivers the
        // latest value to each observer once the activity is active.
        viewModel.apply {
            loadSkuList()
            // All four observers are bound to this activity's lifecycle, so they stop on destroy
            // without manual removal.
            resultLiveData.observe(this@MemberActivity, ResultObserver(NetErrorToastAction(this@MemberActivity)))
            loadingLiveData.observe(this@MemberActivity, StateObserver(LoadingVisibilityHandler(this@MemberActivity)))
            skuLiveData.observe(this@MemberActivity, ChangeObserver(MemberPayGroupLambda(this@MemberActivity)))
            pendingLiveData.observe(this@MemberActivity, UpdateObserver(VipOpenResultHandler2(this@MemberActivity)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止倒计时
        animatorLazy.value.cancel()
        // 清理主线程回调
        mainHandlerLazy.value.removeCallbacksAndMessages(null)
        // ViewModelStore.clear calls onCleared on its ViewModels and empties the store, so the
        // next MemberActivity gets a fresh PaymentViewModel.
        ViewModelStoreHolder.store.clear()
    }

    /**
     * Builds the launch intent whose extras the activity's lazy properties read back.
     */
    object MemberLauncher {
        /**
         * 拉起开通会员页
         *
         * @param context [FragmentActivity]
         * @param reportFuncPrefix 传入用于上报的前缀
         * @param pageFrom 入口信息
         * @param requestCode 结果码
         */
        @JvmOverloads
        @JvmStatic
        fun launch(
            context: FragmentActivity?, reportFuncPrefix: String, pageFrom: String? = null, requestCode: Int = 0, launcher: ActivityResultLauncher<Intent>? = null
        ) {
            // A null context returns silently and nothing is launched.
            if(context == null){
                return
            }
            val intent = Intent(context, MemberActivity::class.java).apply {
                // Leaving page_from out makes the activity read the string "null" and treat the
                // launch as a custom entry.
                if (pageFrom != null) {
                    putExtra("page_from", pageFrom)
                }
                putExtra("report_func_prefix", reportFuncPrefix)
            }
            // Without a launcher, the page starts with startActivity and request_code is never
            // written, so requestCode has no effect.
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                // requestCode defaults to 0 when the caller gives none.
                requestCode.also { intent.putExtra("request_code", it) }
                launcher.launch(intent)
            }
        }
    }

    companion object {

        @JvmField
        val UNSET_VALUE = 0

        /**
         * Codes 103, 104 and 105 each send two reports, an empty one and then eventParam as text;
         * other codes send nothing. For example, reportEvent(a, 104, "x") reports "" then "x", and
         * a null eventParam is reported as "null".
         */
        @JvmStatic
        fun reportEvent(memberActivity: MemberActivity, eventCode: Int, eventParam: String?) {
            when (eventCode) {
                103 -> {
                    AppUtils.report("")
                    AppUtils.report("${eventParam}")
                }
                104 -> {
                    AppUtils.report("")
                    AppUtils.report("${eventParam}")
                }
                105 -> {
                    AppUtils.report("")
                    AppUtils.report("${eventParam}")
                }
                else -> {}
            }
        }

    }
}
