/*
 * Shows the result screen for an image-generation task and lets the user share, save, download,
 * collect, remake or publish it. Launcher.start packs the task parameters into Intent extras,
 * which the activity reads back lazily and passes to the view model's startGener at the end of
 * onCreate. Two collectors of the view model's uiState drive the UI, and one throttled click
 * listener per button routes actions back through this activity. The banner runs only while the
 * activity is resumed, and the window is marked FLAG_SECURE.
 */
package com.valnonix.ai.camera.ui.again

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import app.ui3.BaseActivity
import app.binding2.ImagePreviewBinding as ActivityMakeAgainBinding
import app.dialog.DiamondConsumeDialog
import app.dialog.DiamondNotEnoughDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.dialog.LoadingDialog
import makeagain.CollectClickListener
import app.again.callback.CollectStateUpdater
import makeagain.DownloadClickListener
import app.again.callback.FinishOnBackLambda
import app.again.callback.GenerateClickListener
import app.again.callback.ImageSelectListener
import makeagain.MakeAgainClickListener
import app.again.callback.MakeAgainViewModel
import app.again.callback.MappedLongFlow
import app.again.callback.ShareClickListener
import app.again.callback.StateIdComparator
import app.again.callback.ThrottledClickListener
import app.again.callback.UiStateUpdater
import app.model2.ImageInfo
import app.core.AppPreferences
import app.context.AppContextHolder as ScopeHelper
import app.account.ImmersionBarHelper
import app.ui4.AppUtils
import app.ui4.IntentExtras

class MakeAgainActivity : BaseActivity() {
    /**
     * Both helpers build a diamond dialog from the same three values and attach the confirm
     * callback before showing it; the current time in milliseconds is the fragment tag, so
     * repeated shows get different tags.
     */
    companion object {
        @JvmStatic
        fun showProgressDialog(
            activity: MakeAgainActivity,
            diamond: Int,
            width: Long,
            cost: Int,
            onConfirm: () -> Unit,
        ) {
            DiamondConsumeDialog.DiamondConsumeDialogCreator.newInstance(
                diamond, AppUtils.getString2(cost), width
            ).apply {
                this.onConfirm = onConfirm
            }.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }

        @JvmStatic
        fun showResultDialog(
            activity: MakeAgainActivity,
            diamond: Int,
            width: Long,
            cost: Int,
            onConfirm: () -> Unit,
        ) {
            DiamondNotEnoughDialog.DiamondNotEnoughDialogCreator.newInstance(
                diamond, AppUtils.getString2(cost), width
            ).apply {
                this.onConfirm = onConfirm
            }.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * Inflated with no parent and bound lazily, so the first access (setContentView in onCreate)
     * creates it; later accesses return the same instance.
     */
    val binding by lazy {
        ActivityMakeAgainBinding.bind(
            layoutInflater.inflate(
                com.mkxzg.portrait.gallery.R.layout.activity_make_again,
                null,
                false
            )
        )
    }

    val viewModel: MakeAgainViewModel by viewModels()

    /**
     * Each extra falls back to an empty string when absent, so startGener always receives non-null
     * strings.
     */
    private val materialCategoryName by lazy() {
        IntentExtras.getString(intent, "param_template_name", "")
    }

    private val thirdId by lazy {
        IntentExtras.getString(intent, "param_third_id", "")
    }

    private val imageTaskId by lazy {
        IntentExtras.getString(intent, "param_image_task_id", "")
    }
    private val thirdMaterialItemUrl by lazy {
        IntentExtras.getString(intent, "third_material_item_url", "")
    }
    private val thirdMaterialItemId by lazy {
        IntentExtras.getString(intent, "third_material_item_id", "")
    }
    private val collectionImgUrl by lazy {
        IntentExtras.getString(intent, "param_collection_img_url", "")
    }
    /**
     * On API 33+ the class-typed overload is used, and the deprecated untyped call is used below
     * that; on both paths a missing extra or null intent yields an empty list.
     */
    private val imgUrls by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra(
                "param_img_urls",
                ImageInfo::class.java
            ) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableArrayListExtra("param_img_urls")
                ?: arrayListOf<ImageInfo>()
        }
    }
    /**
     * Holds a LoadingDialog despite its name; dismissDialog acts on it only when it has been set.
     */
    var fragmentManager: LoadingDialog? = null
    var transitionView: View? = null

    /**
     * Clears the shared-element name on the stored view before the normal finish.
     */
    override fun finish() {
        transitionView?.transitionName = null
        super.finish()
    }

    /**
     * setContentView must come before initView, which writes into binding views; the collectors
     * and click listeners are wired before startGener starts the work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)
        initView()
        initViewModel()
        initClickEvent()
        // Marks the window secure, so the system blocks screenshots and screen recording of its
        // content.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.startGener(
            materialCategoryName,
            thirdId,
            thirdMaterialItemId,
            imageTaskId,
            thirdMaterialItemUrl,
            imgUrls,
            collectionImgUrl
        )
    }

    override fun onPause() {
        super.onPause()
        binding.banner.stop()
    }

    /**
     * startObserveState is called on every resume, not just the first one, and the banner restarts
     * each time.
     */
    override fun onResume() {
        super.onResume()
        binding.banner.start()
        viewModel.startObserveState()
    }

    /**
     * Each view gets its own listener instance built from the view and this activity; back presses
     * are also handled through a callback that holds the activity.
     */
    private fun initClickEvent() = with(binding) {
        toolbar.listener = ImageSelectListener(this@MakeAgainActivity)
        llShare.setOnClickListener(ThrottledClickListener(
            llShare, this@MakeAgainActivity
        ))
        llSave.setOnClickListener(
            GenerateClickListener(
                llSave, this@MakeAgainActivity
            )
        )
        llDownload.setOnClickListener(
            DownloadClickListener(
                llDownload, this@MakeAgainActivity
            )
        )
        llCollect.setOnClickListener(CollectClickListener(llCollect, this@MakeAgainActivity))
        tvMakeAgain.setOnClickListener(MakeAgainClickListener(tvMakeAgain, this@MakeAgainActivity))
        tvPublish.setOnClickListener(ShareClickListener(tvPublish, this@MakeAgainActivity))
        onBackPressedDispatcher.addCallback(onBackPressed = FinishOnBackLambda(this@MakeAgainActivity))
    }

    fun dismissDialog() {
        fragmentManager?.dismiss()
    }

    /**
     * Both collectors use flowWithLifecycle with its default STARTED state, so collection pauses
     * in the background and restarts on return.
     */
    private fun initViewModel() = with(viewModel) {
        // 通过 StateFlow 收集 ViewModel 的状态
        MappedLongFlow(uiState.flowWithLifecycle(lifecycle))
            .distinctUntilChanged()
            .onEach(CollectStateUpdater(this@MakeAgainActivity))
            .launchIn(ScopeHelper.getLifecycleScope(this@MakeAgainActivity))
        // StateIdComparator decides which consecutive states count as equal; states it treats as
        // equal are skipped, so UiStateUpdater sees only the changes.
        uiState.flowWithLifecycle(lifecycle)
            .distinctUntilChanged(StateIdComparator)
            .onEach(UiStateUpdater(this@MakeAgainActivity))
            .launchIn(ScopeHelper.getLifecycleScope(this@MakeAgainActivity))
    }

    /**
     * Sums the two invite rewards and formats them with divisor 100; for example, 150 and 50 give
     * 200, which is passed with 100 to the formatter and shown as "+" then the result then "元".
     */
    private fun initView() {
        val rewardConfig = AppPreferences.getRewardConfig2()
        val paySuccessAward = rewardConfig.invitePaySuccessAward
        val signSuccessAward = rewardConfig.inviteSignSuccessAward
        val totalAward =
            paySuccessAward + signSuccessAward
        binding.tvProfit.text = "+${
            AppUtils.formatDivisionTwoDecimals(totalAward, 100)
        }元"
    }

    /**
     * Registered as a field initializer, which places it before the activity reaches STARTED as
     * registerForActivityResult requires; a missing result intent or extra reads as false and
     * leaves the screen open.
     */
    val publishResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val publishSuccess = IntentExtras.getBoolean(result.data, "result_param_publish_success", false)
        if (publishSuccess) {
            finish()
        }
    }

    /**
     * Writes the extras under the same keys that the lazy properties above read, so the two sets
     * of key strings must stay in sync.
     */
    object Launcher {
        @JvmStatic
        fun start(
            context: FragmentActivity,
            materialCategoryName: String,
            thirdId: String,
            thirdMaterialItemId: String,
            imageTaskId: String,
            thirdMaterialItemUrl: String,
            imgUrls: List<ImageInfo>,
            collectionImgUrl: String?,
        ) {
            val intent = Intent(context, MakeAgainActivity::class.java)
                .putExtra("param_template_name", materialCategoryName)
                .putExtra("param_third_id", thirdId)
                .putExtra("third_material_item_id", thirdMaterialItemId)
                .putExtra("param_image_task_id", imageTaskId)
                .putExtra("third_material_item_url", thirdMaterialItemUrl)
            // The collection URL is written only when it is non-null; otherwise the reader falls
            // back to an empty string.
            collectionImgUrl?.let {
                intent.putExtra("param_collection_img_url", collectionImgUrl)
            }
            // Copied into a java.util.ArrayList, because putParcelableArrayListExtra takes that
            // type rather than any List.
            intent.putParcelableArrayListExtra(
                "param_img_urls",
                java.util.ArrayList(imgUrls)
            )
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
