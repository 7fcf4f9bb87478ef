/*
 * Shows a creator's dashboard: balance, nickname, template counts and income, a template list, and
 * the click handlers around them. onCreate sets the content view and attaches the adapter,
 * listeners and observers once. onResume calls refreshData, which updates user info and starts two
 * repository loads each time the screen returns. Results come back through LiveData observers tied
 * to this activity. The stats field and the amountVisible flag are the shared state that showStats
 * renders.
 */
package com.valnonix.ai.camera.ui.creative

import android.content.Intent
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.FragmentActivity
import app.account.ImmersionBarHelper
import app.binding2.UserInfoBinding
import app.camera.repo.FetchResultLambda
import app.camera.repo.ServiceCallLambda
import app.context.DispatchClickListener
import app.context.SecondaryClickListener
import app.core.AppPreferences
import app.model.CreativeUserInfo
import app.model.UserTemplateModel
import app.ui.history.HistoryAdapter
import ui.dialog.CreativeQuestionFragment
import app.ui3.BaseActivity
import app.userinfo.UserInfoEditViewModel
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.log.AppLog
import app.util3.FlowUtils
import app.util3.ImageBinder
import app.delay.CoroutineDelay
import com.mkxzg.portrait.gallery.R
import coroutine.AppDispatchers
import app.util.ImageCropHelper
import h9.ConfirmActionDialog
import h9.EditClickListener
import h9.FaceAdapter
import app.creative.template.TemplateViewModel
import h9.ImageClickListener
import h9.StatsUpdater
import h9.StoragePermissionCallback
import h9.TemplateListUpdater
import app.creative.template.ShelfToggleCoroutine as TemplateUpdateBlock
import h9.TemplateUpdateObserver
import h9.UploadClickListener
import h9.UploadItem
import h9.UserInfoUpdater
import h9.WithdrawClickListener
import h9.WithdrawSwitchListener
import flow.FlowBuilder
import app.dialog.LoadingDialog
import app.view.ViewUtils

class CreativeCenterActivity : BaseActivity() {

    companion object {
        const val INITIAL_TAB = 0

        /** Fills the balance, counters and income views from [stats]. */
        @JvmStatic
        fun showStats(activity: CreativeCenterActivity) {
            // The balance shows only when amountVisible is exactly true. False or a not-yet-set
            // null masks it as "*.**", and a null stats shows a formatted 0.
            activity.binding.tvUserCash.text =
                if (activity.creativeViewModel.amountVisible.value == true) {
                    AppUtils.formatBalance(activity.stats?.cash ?: 0)
                } else {
                    "*.**"
                }
            // With stats null, the nickname view gets null text while the counters below show "0".
            activity.binding.tvUsername.text = activity.stats?.nickname
            activity.binding.tvTemplateOnlineNum.text = (activity.stats?.templateOnLineNum ?: 0).toString()
            activity.binding.tvTemplateUnlockNum.text = (activity.stats?.templateUnlockNum ?: 0).toString()
            activity.binding.tvTemplateCash.text = buildSpannedString {
                append(AppUtils.formatMoney(activity.stats?.templateCashAmount ?: 0, 0, 2, 10))
                // currency unit in a smaller size
                inSpans(RelativeSizeSpan(0.6f)) {
                    append(AppUtils.getString(R.string.rmb_unit))
                }
            }
        }

        @JvmStatic
        fun observeTemplateUpdate(
            activity: CreativeCenterActivity,
            userTemplateModel: UserTemplateModel,
            checked: Boolean
        ) {
            val viewModel = activity.creativeViewModel
            // Each call builds a new LiveData for this model and checked state. Observing with the
            // activity as owner delivers the result only while the activity is active, and drops
            // the observer once it is destroyed.
            val result = CoroutineDelay.buildLiveData(TemplateUpdateBlock(viewModel, userTemplateModel, checked))
            result.observe(activity, TemplateUpdateObserver(activity))
        }
    }

    /**
     * Inflated with no parent and not attached. onCreate hands binding.root to setContentView, and
     * showStats reads its views through this property.
     */
    val binding: UserInfoBinding by lazy {
        UserInfoBinding.bind(layoutInflater.inflate(R.layout.activity_creative_center, null, false))
    }

    /**
     * Both view models come from viewModels(), scoped to this activity, so they outlive
     * configuration changes.
     */
    val creativeViewModel: TemplateViewModel by viewModels()

    internal val templateViewModel: UserInfoEditViewModel by viewModels()


    /**
     * Null until assigned. showStats falls back on every field, so rendering before any result
     * arrives is allowed.
     */
    var stats: CreativeUserInfo? = null

    val adapter by lazy { HistoryAdapter() }
    val secondaryAdapter by lazy { CreativeQuestionFragment() }
    val loadingDialog by lazy { LoadingDialog.newInstance(null) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ImmersionBarHelper.initStatusBarDefault(this, statusBarDarkFont = true)

        creativeViewModel.amountVisible.observe(this, UploadItem(this))


        binding.rvTemplate.adapter = adapter

        // Both click callbacks are set on the adapter before onResume loads any list data.
        adapter.onTextClick = ConfirmActionDialog(this@CreativeCenterActivity)
        adapter.onImageClick = ImageClickListener(this@CreativeCenterActivity)


        // The dimension resource is converted to pixels and passed with tvLabel2 to
        // ViewUtils.setDimension.
        val marginTp = AppUtils.getDimenPx(R.dimen.dp_10)

        binding.tvLabel2.apply {
            ViewUtils.setDimension(marginTp, this)
        }

        binding.ivWithdrawSwitch.setOnClickListener(
            WithdrawSwitchListener(binding.ivWithdrawSwitch, this@CreativeCenterActivity))
        binding.toolbar.onLeftClick = DispatchClickListener(1, this@CreativeCenterActivity)
        binding.toolbar.onRightClick = SecondaryClickListener(1, this@CreativeCenterActivity)
        binding.tvUploadPic.setOnClickListener(UploadClickListener(binding.tvUploadPic, this@CreativeCenterActivity))
        binding.ivWithdraw.setOnClickListener(WithdrawClickListener(binding.ivWithdraw, this@CreativeCenterActivity))
        binding.tvLabel2.setOnClickListener(FaceAdapter(binding.tvLabel2, this@CreativeCenterActivity))
        binding.tvTemplateAll.setOnClickListener(StoragePermissionCallback(binding.tvTemplateAll, this@CreativeCenterActivity))
        binding.tvEdit.setOnClickListener(EditClickListener(binding.tvEdit, this@CreativeCenterActivity))

        templateViewModel.userInfoLiveData.observe(this@CreativeCenterActivity, UserInfoUpdater(this@CreativeCenterActivity))
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate refreshes the data each time the screen returns
        // to the foreground, including the first start.
        refreshData()
    }

    fun refreshData() {
        // Pushes the stored nickname and avatar URL into the view model whose userInfoLiveData is
        // observed in onCreate.
        templateViewModel.updateUserInfo(
            AppPreferences.userInfo2.nickname,
            ImageBinder.avatarUrl(AppPreferences.userInfo2)
        )

        val repository = creativeViewModel.getRepository()
        val dispatcher = AppDispatchers.io
        // The fetch is wrapped in a flow, passed with the io dispatcher to FlowUtils.onDispatcher
        // and turned into LiveData. Every resume creates a new LiveData and observer, both tied to
        // this activity's lifecycle.
        ImageCropHelper.toLiveData(FlowUtils.onDispatcher(FlowBuilder<Any?> { with(FetchResultLambda(repository)) { invoke() } }, dispatcher))
            .observe(this, TemplateListUpdater(this))


        val statsRepository = creativeViewModel.getRepository()
        // A second, independent load from a repository obtained the same way. Its result goes to
        // StatsUpdater, so the list and the stats may arrive in either order.
        ImageCropHelper.toLiveData(FlowUtils.onDispatcher(FlowBuilder<Any?> { with(ServiceCallLambda(statsRepository)) { invoke() } }, dispatcher))
            .observe(this, StatsUpdater(this))
    }

    object Launcher {
        @JvmStatic
        fun start(context: FragmentActivity?) {
            // A null context starts nothing. The failure is logged only when DebugFlags.isDebug()
            // is true.
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    val logger = AppLog.logger
                    logger.log(
                        LogFormatter.build(
                            TagFormatter.build(logger, "REFACE_TAG", '['),
                            "] ",
                            "start activity failed, context is null"
                        )
                    )
                }
                return
            }
            context.startActivity(Intent(context, CreativeCenterActivity::class.java))
        }
    }


}
