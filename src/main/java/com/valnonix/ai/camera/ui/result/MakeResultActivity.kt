/*
 * Shows the images from one make, either a finished set passed in the intent or a task that the
 * view model follows until it ends. The intent extras are read lazily into properties. onCreate
 * collects the view model's state flow into UiStateUpdater, then either fills that state with the
 * passed images or asks the view model to follow the task id. Clicks and back presses go to small
 * handler classes that each receive this activity. A launcher registered at construction finishes
 * the page when a screen it started reports a successful publish.
 */
package com.valnonix.ai.camera.ui.result

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.ImmersionBarHelper
import app.backpress.BackPressHelper
import app.binding2.ResultPageBinding
import app.click.ClickDispatcherPlaceholder
import app.dialog.LoadingDialog
import app.json.gsonString
import app.log.AppLog
import app.makeresult.FinishOnBackCallback
import app.makeresult.MakeAgainAdapter
import app.makeresult.MakeAgainClickHandler
import app.makeresult.MakeResultItemUiState
import app.makeresult.MakingTaskViewModel
import app.makeresult.PhotoClickListener
import app.makeresult.ProfileClickListener
import app.makeresult.PublishClickListener
import app.makeresult.RegenerateClickListener
import app.makeresult.ResolveThirdIdLambda
import app.makeresult.UiStateUpdater
import app.model2.ImageInfo
import app.ui3.BaseActivity
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.ui4.IntentExtras
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.withdraw.ui.FinishOnClickListener
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MakeResultActivity : BaseActivity() {


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Opens the page for a make that is still running. The task id stored here is what later
         * leads onCreate to call showMakingTask instead of showing the images directly.
         */
        fun start(
            context: FragmentActivity,
            thirdId: String,
            thirdMaterialItemId: String,
            name: String,
            coverUrl: String,
            imageTaskId: String,
        ) {
            val intent =
                Intent(context, MakeResultActivity::class.java)
                    .putExtra("param_third_id", thirdId)
                    .putExtra("third_material_item_id", thirdMaterialItemId)
                    .putExtra("param_name", name)
                    .putExtra("param_cover_url", coverUrl)
                    .putExtra("param_image_task_id", imageTaskId)
            context.startActivity(intent)
        }

        /** Opens a finished make: its images are shown at once, without a task to wait for. */
        fun start(
            context: FragmentActivity,
            thirdId: String,
            thirdMaterialItemId: String,
            name: String,
            coverUrl: String,
            imgUrls: List<ImageInfo>,
        ) {
            context.startActivity(
                Intent(context, MakeResultActivity::class.java)
                    .putExtra("param_third_id", thirdId)
                    .putExtra("third_material_item_id", thirdMaterialItemId)
                    .putExtra("param_name", name)
                    .putExtra("param_cover_url", coverUrl)
                    .putParcelableArrayListExtra("param_image_urls", ArrayList(imgUrls))
            )
        }
    }

    /**
     * The layout is inflated with no parent, and setContentView in onCreate attaches its root. The
     * first access of binding is what inflates it.
     */
    val binding by lazy() {
        ResultPageBinding.bind(layoutInflater.inflate(R.layout.activity_make_result, null, false))
    }

    var loadingDialog: LoadingDialog? = null
    val scope: MakingTaskViewModel by viewModels()

    /**
     * Each extra is read on first use and falls back to the given default when it is absent. The
     * overload that passes images sets no task id, so onCreate then takes the finished-result
     * branch.
     */
    val imageTaskId by lazy { IntentExtras.getString(intent, "param_image_task_id", "") }
    val thirdId by lazy { IntentExtras.getString(intent, "param_third_id", "") }
    val thirdMaterialItemId by lazy {
        IntentExtras.getString(intent, "third_material_item_id", "")
    }
    val name by lazy { IntentExtras.getString(intent, "param_name", "") }
    val coverUrl by lazy { IntentExtras.getString(intent, "param_cover_url", "") }
    /**
     * From Android 13 onward the typed getter is used, and older versions use the untyped one. A
     * null intent or a missing extra gives an empty list.
     */
    val imageUrls: ArrayList<ImageInfo> by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelableArrayListExtra("param_image_urls", ImageInfo::class.java)
            else it.getParcelableArrayListExtra<ImageInfo>("param_image_urls")
        } ?: arrayListOf()
    }
    val imageAdapter = MakeAgainAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)
        binding.recyclerView.adapter = imageAdapter
        // flowWithLifecycle collects only while the activity is at least STARTED.
        // distinctUntilChanged drops a state equal to the previous one, so UiStateUpdater runs
        // only on real changes.
        scope.state.flowWithLifecycle(lifecycle).distinctUntilChanged()
            .onEach(UiStateUpdater(this))
            .launchIn(lifecycleScope)
        with(binding) {
            toolbar.apply {
                backClickListener = ClickDispatcherPlaceholder(1, this@MakeResultActivity)
                rightClickListener = FinishOnClickListener(this@MakeResultActivity, 1)
            }
            submitAgainText.setOnClickListener(
                RegenerateClickListener(binding.submitAgainText, this@MakeResultActivity)
            )

            publishText.setOnClickListener(
                PublishClickListener(binding.publishText, this@MakeResultActivity)
            )
        }
        BackPressHelper.addCallback(this, FinishOnBackCallback(this@MakeResultActivity))
        imageAdapter.onItemClick = MakeAgainClickHandler(this@MakeResultActivity)
        binding.authorText.setOnClickListener(
            ProfileClickListener(binding.authorText, this@MakeResultActivity)
        )

        binding.iconView.setOnClickListener(
            PhotoClickListener(binding.iconView, this@MakeResultActivity)
        )
        // The tag may be null, in which case the debug log falls back to a fixed tag.
        val loadTag = scope.tag
        if (DebugFlags.isDebug()) {
            val message =
                "loadData, imageTaskId: $imageTaskId, thirdId: $thirdId, thirdMaterialItemId: $thirdMaterialItemId, name: $name, coverUrl: $coverUrl, imgUrls: ${this.imageUrls.gsonString()}"
            val logger = AppLog.instance
            logger.log(LogFormatter.format(TagFormatter.format(logger, loadTag ?: "REFACE_TAG", '['), "", message))
        }
        val mainHandler: Handler = AppUtils.mainHandler
        // Without a making task the passed images are already the finished result
        if (TextUtils.isEmpty(imageTaskId)) {
            val resultTag = scope.tag
            if (DebugFlags.isDebug()) {
                val message =
                    "------------showResultTask, thirdId: $thirdId, thirdMaterialItemId: $thirdMaterialItemId, name: $name, coverUrl: $coverUrl, imgUrls: ${this.imageUrls.gsonString()}"
                val logger = AppLog.instance
                logger.log(LogFormatter.format(TagFormatter.format(logger, resultTag ?: "", '['), "", message))
            }
            // update applies the copy to the current state atomically. Each ImageInfo becomes one
            // item holding its id and url, so two passed images give a two-item list.
            scope.state.update {
                it.copy(
                    name = name,
                    coverUrl = coverUrl,
                    thirdId = thirdId,
                    thirdMaterialItemId = thirdMaterialItemId,
                    list = imageUrls.map { info -> MakeResultItemUiState(info.id, info.url) },
                    state = 1000003
                )
            }
        } else {
            // Otherwise the view model is given the task id together with the display fields, and
            // it fills the state itself.
            scope.showMakingTask(imageTaskId, thirdId, thirdMaterialItemId, name, coverUrl)
        }
        // This runs on both paths. Because it uses the view model's scope, the coroutine lasts
        // until the view model is cleared rather than ending with this activity instance.
        scope.viewModelScope.launch(block = ResolveThirdIdLambda(scope, thirdId))
    }

    /**
     * The launcher is registered as a property initializer, so registration happens during
     * construction. The Activity Result API requires registration before the activity reaches
     * STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val isPublishSuccess = IntentExtras.getBoolean(result.data, "result_param_publish_success", false)
        // When the result carries no data, or the extra is missing, the value defaults to false
        // and the page stays open.
        if (isPublishSuccess) {
            finish()
        }
    }
}
