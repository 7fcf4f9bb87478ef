/*
 * Shows a template preview screen and the actions for that template. It reads either a template id
 * or a full template model from the intent, collects the view model's UI state while the screen is
 * visible, and hands each state to UiStateUpdater. The buttons lead to making the template,
 * unlocking it with diamonds, opening the author's profile or sharing. onRenewResult repeats
 * handleUnlock, makeTemplate or openProfile for request codes 10000 to 10002 when that result
 * reports completion. Launcher builds the intents that open this screen.
 */
package com.valnonix.ai.camera.ui.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import base.LifecycleExt
import app.context.RenewActivity
import app.binding2.ShareDialogBinding
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.profile.UserProfileActivity
import com.mkxzg.portrait.gallery.R
import app.util.DialogUtils
import common.ScopeUtils
import app.core.AppPreferences
import app.dialog.DiamondConsumeDialog.DiamondConsumeDialogCreator
import app.dialog.DiamondNotEnoughDialog.DiamondNotEnoughDialogCreator
import app.util3.FlowUtils
import app.flow.CombinedFlow
import app.account.ImmersionBarHelper
import kotlinx.coroutines.launch
import app.avatar.model.SelectPicClickListener
import app.dialog.LoadingDialog
import app.log.AppLog
import app.model.UserTemplateModel
import preview.ConditionalRunLambda
import preview.MakeArtClickListener
import preview.MakePreviewUiState
import preview.MakePreviewViewModel
import preview.MakeTaskJob
import preview.OpenPurchaseLambda
import preview.PayStateHandler
import preview.PreviewSelectAdapter
import preview.PreviewUpdateJob
import preview.SelectItemLambda
import preview.ShareDialogClickListener
import preview.StartLoadLambda
import preview.TemplateUnlockClickListener
import preview.UiStateUpdater
import preview.UnlockClickListener
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.ui4.IntentExtras as IntentUtils
import app.view.ViewUtils

class MakePreviewActivity : RenewActivity() {

    companion object {
        /**
         * AppPreferences.isLogin is read once, when the lambda is built, so ConditionalRunLambda
         * gets the login state from the moment the ad is requested, not from when it closes.
         */
        fun runWithRewardAd(activity: MakePreviewActivity, requestCode: Int, action: () -> Unit) {
            DialogUtils.showRewardAd(
                activity,
                "tem_det",
                "page_make_preview",
                requestCode,
                ConditionalRunLambda(AppPreferences.isLogin, action, activity)
            )
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { ShareDialogBinding.inflate(layoutInflater) }
    val viewModel: MakePreviewViewModel by viewModels()
    /**
     * Falls back to 0 when the extra is missing. It is used only when no template model was
     * passed, as with Launcher.start.
     */
    val templateId by lazy { intent?.getLongExtra("param_template_id", 0L) ?: 0L }
    val pageSource by lazy { IntentUtils.getStringExtra(intent, "param_page_source", "") }
    /**
     * API 33 and later use the class-typed getParcelableExtra; older versions use the untyped
     * overload. Null when the screen was opened by id.
     */
    val templateModel: UserTemplateModel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("param_template_model", UserTemplateModel::class.java)
        } else {
            intent?.getParcelableExtra<UserTemplateModel>("param_template_model")
        }
    }

    val adapter = PreviewSelectAdapter()

    /** The loading dialog (created and shown by preview.UiStateUpdater while the template loads). */
    var loadingDialog: LoadingDialog? = null

    /** Log tag of this screen's view model. */
    val logTag: String? get() = MakePreviewViewModel::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, statusBarDarkFont = true)

        binding.run {
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = null

            // The two invite awards are added and then formatted with a divisor of 100. For
            // example, awards of 150 and 350 give 500, which is passed as (500, 100).
            val rewardConfig = AppPreferences.rewardConfig
            val totalReward = rewardConfig.invitePaySuccessAward + rewardConfig.inviteSignSuccessAward
            tvProfit.text = "+" + AppUtils.formatDivisionTwoDecimals(totalReward, 100) + "元"
            // Gray when a model was passed whose status is not 1, including a null status. The
            // same test blocks makeTemplate. Yellow when opened by id or when the status is 1.
            tvMake.background = AppUtils.getDrawable(
                if (templateModel != null && templateModel?.status != 1) R.drawable.bg_common_gray else R.drawable.bg_common_yellow
            )
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and each
        // emitted state gets a new UiStateUpdater. The job runs in the lifecycle scope, so it is
        // cancelled when the activity is destroyed.
        FlowUtils.launchIn(
            CombinedFlow(
                { state -> UiStateUpdater(this).update(state) },
                FlowUtils.wrap(viewModel.uiStateFlow.flowWithLifecycle(lifecycle))
            ), LifecycleExt.lifecycleScope(this)
        )
        binding.run {
            toolbar.listener = SelectPicClickListener(this@MakePreviewActivity, 2)
            tvMake.setOnClickListener(MakeArtClickListener(tvMake, this@MakePreviewActivity))
            adapter.onItemClick = SelectItemLambda(this@MakePreviewActivity)
            clUnlock.setOnClickListener(UnlockClickListener(clUnlock, this@MakePreviewActivity))
            tvAuthor.setOnClickListener(TemplateUnlockClickListener(tvAuthor, this@MakePreviewActivity))
            llShare.setOnClickListener(ShareDialogClickListener(llShare, this@MakePreviewActivity))
        }
        // Starts loading only after the state collector above is running, so the states that
        // loading emits reach the UI.
        LifecycleExt.lifecycleScope(this).launch { unlockOrUseTemplate() }
    }

    /**
     * Reloads the signed-in user (token, VIP, diamond balance) from the server, after a diamond
     * unlock (preview.UiStateUpdater) or a login (preview.ConditionalRunLambda).
     */
    suspend fun refreshToken() = app.context.fetchUser()

    /**
     * With no model, loads by the intent id. With a model of status 1, loads by the model's id (0
     * if null). A null status becomes -1, and any status other than 1 runs PreviewUpdateJob on the
     * passed model instead. That job runs in the view model scope, not the activity's.
     */
    private suspend fun unlockOrUseTemplate() {
        if (templateModel == null) {
            viewModel.loadPreview(templateId)
        } else {
            val template = templateModel ?: return
            val status = template.status ?: -1
            if (status == 1) {
                viewModel.loadPreview(template.id?.toLong() ?: 0L)
            } else {
                ScopeUtils.viewModelScope(viewModel).launch { PreviewUpdateJob(template, viewModel).run() }
            }
        }

    }

    /**
     * Takes the task fields from the current UI state at call time and the train task id from the
     * stored digital user, then launches MakeTaskJob in the view model scope. Shows a toast and
     * returns when the passed template's status is not 1.
     */
    fun makeTemplate() {
        if (templateModel != null && templateModel?.status != 1) {
            AppUtils.showToast(AppUtils.getString(R.string.template_not_no_shelf_tip))
            return
        }
        val trainTaskId = AppPreferences.digitalUser.trainTaskId
        val thirdId = viewModel.uiState.value.thirdId
        val thirdMaterialItemId = viewModel.uiState.value.thirdMaterialItemId
        val materialCategoryName = viewModel.uiState.value.name
        val thirdMaterialItemUrl = viewModel.uiState.value.url

        // The parameter log is written only in debug builds.
        if (DebugFlags.isDebug()) {
            val log = "make trainTaskId: $trainTaskId, thirdId: $thirdId ,thirdMaterialItemId: $thirdMaterialItemId " +
                    ",materialCategoryName: $materialCategoryName ,thirdMaterialItemUrl: $thirdMaterialItemUrl"
            AppLog.d("[${logTag ?: "REFACE_TAG"}] $log")
        }

        ScopeUtils.viewModelScope(viewModel).launch(
            block = MakeTaskJob(
                viewModel,
                trainTaskId,
                thirdId,
                thirdMaterialItemId,
                materialCategoryName,
                thirdMaterialItemUrl
            )
        )
    }

    /**
     * A paid template that is neither owned nor unlocked goes through diamonds; every other case
     * goes straight to makeTemplate. For a price of 30 and a balance of 50, the consume dialog or
     * PayStateHandler runs. For a price of 30 and a balance of 20, the not-enough dialog or the
     * purchase screen opens. Each dialog is skipped when its AppPreferences flag is off.
     */
    fun handleUnlock() {
        if (viewModel.uiStateFlow.value.run { diamondAmount > 0 && !isBelongMine && !isUnlock }) {
            if (viewModel.uiState.value.totalDiamondAmount >= viewModel.uiState.value.diamondAmount) {
                if (AppPreferences.shouldShowDiamondConsumeDialog) {
                    val dialog = DiamondConsumeDialogCreator.newInstance(
                        viewModel.uiState.value.diamondAmount,
                        AppUtils.getString(R.string.use_diamond_for_unlock),
                        viewModel.uiState.value.totalDiamondAmount
                    )

                    dialog.onConfirm = StartLoadLambda(this)
                    // The current time is used as the fragment tag, so each show gets its own tag.
                    dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
                } else {
                    ScopeUtils.viewModelScope(viewModel).launch(block = PayStateHandler(viewModel))
                }
            } else {
                if (AppPreferences.shouldShowDiamondNotEnoughDialog) {
                    val dialog = DiamondNotEnoughDialogCreator.newInstance(
                        viewModel.uiState.value.diamondAmount,
                        AppUtils.getString(R.string.use_diamond_for_unlock),
                        viewModel.uiState.value.totalDiamondAmount
                    )

                    dialog.onConfirm = OpenPurchaseLambda(this)
                    dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
                } else {
                    PurchaseDiamondActivity.Launcher.start(this)
                }
            }
        } else {
            makeTemplate()
        }
    }
    /**
     * An empty author id becomes "0". A non-numeric id makes toInt throw.
     */
    fun openProfile() {
        UserProfileActivity.Navigator.start(
            this,
            (viewModel.uiStateFlow.value.authorBizId.ifEmpty {
                "0"
            }).toInt(),
            1
        )
    }

    /**
     * Refreshes on every resume, including the first one and returns from the purchase or profile
     * screens.
     */
    override fun onResume() {
        super.onResume()
        LifecycleExt.lifecycleScope(this).launch {
            viewModel.refresh()
        }
    }

    /**
     * Results without isFinish are ignored. Unknown request codes do nothing.
     */
    override fun onRenewResult(requestCode: Int, isFinish: Boolean) {
        if (!isFinish) {
            return
        }
        when (requestCode) {
            10000 -> {
                handleUnlock()
            }

            10001 -> {
                makeTemplate()
            }

            10002 -> {
                openProfile()
            }
        }
    }
    /**
     * Does nothing when no loading dialog has been set.
     */
    fun dismissDialog() {
        loadingDialog?.dismiss()
    }
    /**
     * Uses the same locked test as handleUnlock: a locked template shows the unlock bar with its
     * price and hides the make button, and any other template does the reverse.
     */
    fun bindDiamondInfo(state: MakePreviewUiState) {
        val b = binding

        if (state.diamondAmount > 0 && !state.isBelongMine && !state.isUnlock) {
            b.tvDiamond.text = state.diamondAmount.toString()
            ViewUtils.show(b.clUnlock)
            ViewUtils.hide(b.tvMake)
        } else {
            ViewUtils.show(b.tvMake)
            ViewUtils.hide(b.clUnlock)
        }

        // An owned template shows its price, or the free text when the price is 0. Any other
        // template shows the user's total balance.
        b.tvTotalDiamond.text = when {
            state.isBelongMine -> {
                if (state.diamondAmount > 0) {
                    AppUtils.getFormattedString(
                        R.string.mine_diamond_number,
                        state.diamondAmount
                    )
                } else {
                    AppUtils.getString(R.string.mine_diamond_free)
                }
            }

            else -> {
                AppUtils.getFormattedString(
                    R.string.total_diamond_number,
                    state.totalDiamondAmount
                )
            }
        }


        when {
            // Ownership wins over unlock, so an owned and unlocked template shows only the owner
            // tip.
            state.isBelongMine -> {
                ViewUtils.show(b.tvOwnerTip)
                ViewUtils.hide(b.tvUnlockTip)
            }

            state.isUnlock -> {
                ViewUtils.hide(b.tvOwnerTip)
                ViewUtils.show(b.tvUnlockTip)
            }

            else -> {
                ViewUtils.hide(b.tvOwnerTip)
                ViewUtils.hide(b.tvUnlockTip)
            }
        }
    }
    /**
     * Both entry points log and return when the context is null. start sends an id and the
     * caller's page source. startFromTemplate sends the whole model with the fixed source
     * "page_other".
     */
    object Launcher {

        fun start(context: FragmentActivity?, pageSource: String, templateId: Long) {
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    AppLog.d("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }
            val intent = Intent(context, MakePreviewActivity::class.java)
            intent.putExtra("param_template_id", templateId)
            intent.putExtra("param_page_source", pageSource)
            context.startActivity(intent)
        }
        fun startFromTemplate(context: Context?, model: UserTemplateModel) {
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    AppLog.d("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }
            val intent = Intent(context, MakePreviewActivity::class.java)
            intent.putExtra("param_template_model", model)
            intent.putExtra("param_page_source", "page_other")
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
