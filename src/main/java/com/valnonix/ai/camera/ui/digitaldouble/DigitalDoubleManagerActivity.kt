/*
 * Lists the user's digital-double tasks in a pull-to-refresh screen and routes row actions to
 * other screens. Two flows derived from the view model's state feed the adapter rows and the state
 * view. Each time the screen resumes, tasks and train data are reloaded. Deleting or changing the
 * default goes through a confirmation dialog or through a selection screen whose result comes back
 * to a registered callback. A top-level extension turns the list state code into a state-view
 * page.
 */
package com.valnonix.ai.camera.ui.digitaldouble

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.ImmersionBarHelper
import app.binding2.RefreshListBinding2
import app.context.AppContextHolder
import app.digital.ActionClickListener
import app.digital.DigitalDoubleAdapter
import app.digital.DigitalItemUiState
import app.digital.OpenMakeClickListener
import app.digital.ProgressFlow
import app.digital.RetryClickListener
import app.digital.SelectResultCallback
import app.digital.TaskListFlow
import app.digital.TaskTipDialog
import app.digital.TaskViewModel
import app.digital.UiStateRunnable
import app.dispatch.DigitalDoubleRunnable
import app.refresh.RefreshListener
import app.ui3.BaseActivity
import app.ui4.AppUtils
import app.ui4.DebugFlags
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.valnonix.ai.camera.ui.digitalselect.DigitalSelectResultActivity
import com.mkxzg.portrait.gallery.R
import guide.GuideViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.log.AppLog

class DigitalDoubleManagerActivity : BaseActivity() {

    companion object {

        /**
         * A null context only writes a debug-build log line and returns, so nothing opens.
         */
        fun start(context: FragmentActivity?) {
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    AppLog.d("[REFACE_TAG] start activity failed, context is null")
                }

                return
            }

            val intent = Intent(context, DigitalDoubleManagerActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * The layout is inflated with no parent. onCreate reads this first through setContentView, so
     * the later binding calls reuse the same views.
     */
    val binding by lazy {
        RefreshListBinding2.bind(
            layoutInflater.inflate(
                R.layout.activity_digital_double_manager,
                null,
                false
            )
        )
    }

    /**
     * Set by handleSetDefault just before the selection screen is launched. This class never
     * clears it, so it keeps the last row even when no screen was opened.
     */
    var pendingItem: DigitalItemUiState? = null

    /**
     * The callbacks capture this activity, so the adapter must only be created from it. On delete,
     * the tip dialog runs a UiStateRunnable for the row when the user confirms.
     */
    val adapter by lazy {
        DigitalDoubleAdapter().also {
            it.onDeleteClick = { item ->
                showTipDialog(
                    AppUtils.getString2(R.string.digital_manager_delete_content),
                    item.imgUrl,
                    item.taskTipText,
                    UiStateRunnable(this, item)
                )
            }
            it.onSetDefaultClick = { item -> handleSetDefault(item) }
            // Only non-make rows whose task is found with status 200002 open the head selection
            // screen. Any other tap does nothing.
            it.onPreviewClick = { isMakeTask, taskId ->
                if (!isMakeTask) {
                    viewModel.findTask(taskId)?.let { task ->
                        if (task.status == 200002L) {
                            DigitalAvatarHeadSelectActivity.start(this@DigitalDoubleManagerActivity, task)
                        }
                    }
                }
            }
            // Make rows reopen the make screen with their prepare data. Other rows open the making
            // screen keyed by the train task id.
            it.onProgressClick = { isMakeTask, taskId ->
                if (isMakeTask) {
                    openMakeActivity(taskId)
                } else {
                    val intent =
                        Intent(this@DigitalDoubleManagerActivity, DigitalAvatarMakingActivity::class.java)
                    intent.putExtra("param:trainTaskId", taskId)
                    startActivity(intent)
                }
            }
        }
    }

    val viewModel by viewModels<TaskViewModel>()

    private val guideViewModel by viewModels<GuideViewModel>()

    /**
     * Registered as a field initializer, because AndroidX requires launchers to be registered
     * before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SelectResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)

        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.autoRefresh()

        // flowWithLifecycle only collects while the screen is at least STARTED.
        // distinctUntilChanged skips an emission equal to the previous one, so the adapter is not
        // reset with the same rows.
        TaskListFlow(viewModel.stateFlow.flowWithLifecycle(lifecycle))
            .distinctUntilChanged()
            .onEach { items -> adapter.setList(items) }
            .launchIn(AppContextHolder.scopeOf(this))

        ProgressFlow(viewModel.stateFlow.flowWithLifecycle(lifecycle))
            .distinctUntilChanged()
            .onEach { state -> binding.stateView.showState(state) }
            .launchIn(AppContextHolder.scopeOf(this))

        binding.stateView.setOnRetryClickListener(RetryClickListener(this))
        binding.smartRefreshLayout.setOnRefreshListener(RefreshListener(this))

        binding.toolbar.listener = ActionClickListener(0, this)

        binding.tvMakePic.setOnClickListener(OpenMakeClickListener(binding.tvMakePic, this))

        // repeatOnLifecycle runs the block on every resume and cancels it on pause. Returning from
        // the make or selection screens therefore reloads tasks and train data.
        AppContextHolder.scopeOf(this).launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadTasks()
                loadTrainData()
            }
        }
    }

    /** Tag of this screen's debug log lines (app/digital/FetchErrorHandler). */
    val logTag: String? get() = TaskViewModel::class.simpleName

    /** Shows [item] (a task with the head picked in DigitalSelectResultActivity) in place of its row, or adds it. */
    fun addItem(item: DigitalItemUiState) {
        // The adapter's list is copied before editing. Only the first row with the same taskId is
        // replaced, otherwise the item is appended. For example, ids [a, b] plus item b gives [a,
        // b'], and plus item c gives [a, b, c].
        val list = adapter.currentList.toMutableList()
        val index = list.indexOfFirst { it.taskId == item.taskId }
        if (index >= 0) list[index] = item else list.add(item)
        adapter.setList(list)
    }

    /** The default avatar changed (app/digital/DefaultResultCallback): re-reads the stored train data. */
    fun onDefaultTaskChanged() {
        loadTrainData()
    }

    fun loadTrainData() {
        // Each call starts its own coroutine, so repeated calls can run side by side.
        AppContextHolder.scopeOf(this).launch {
            viewModel.loadTrainData()
        }
    }

    fun handleSetDefault(
        item: DigitalItemUiState
    ) {
        // A row already marked default asks for confirmation and runs DigitalDoubleRunnable with
        // mode 1 on confirm. Any other row opens the result screen only when its task exists with
        // status 200002, and without the back dialog.
        if (item.isTrainUserDefault) {
            showTipDialog(
                AppUtils.getString2(R.string.digital_manager_make_make_default),
                item.imgUrl,
                item.taskTipText,
                DigitalDoubleRunnable(1, this, item),
            )
        } else {
            pendingItem = item

            var task = viewModel.findTask(item.taskId)
            if (task != null) {
                if (task.status == 200002L) {
                    resultLauncher.launch(
                        Intent(
                            this@DigitalDoubleManagerActivity,
                            DigitalSelectResultActivity::class.java
                        ).also { intent ->
                            intent.putExtra("param:train_result", task)
                            intent.putExtra("param:show_back_dialog", false)
                        }
                    )
                }
            }
        }
    }

    fun showTipDialog(
        content: String,
        path_image: String?,
        string: String?,
        runnable: Runnable
    ) {
        // The tag is the current time in milliseconds, so each dialog gets a distinct fragment
        // tag. The nullable image URL and tip text go into the arguments as they are.
        TaskTipDialog()
            .also { dialog ->
                dialog.arguments = bundleOf(
                    "param:content" to content,
                    "param:image_url" to path_image,
                    "param:image_tip_text" to string
                )
            }
            .also { dialog ->
                dialog.onConfirm = { runnable.run() }
            }
            .show(
                supportFragmentManager,
                System.currentTimeMillis().toString(),
            )
    }

    private fun openMakeActivity(taskId: String) {
        // The first prepare bean whose id matches is used. With no match, the make screen opens
        // without that extra.
        val prepareBean = viewModel.prepareBeans.firstOrNull { bean -> bean.prepareTrainTaskId == taskId }
        val intent = Intent(this@DigitalDoubleManagerActivity, DigitalAvatarMakeActivity::class.java)
        if (prepareBean != null) {
            intent.putExtra("param:train_prepare_bean", prepareBean)
        }
        startActivity(intent)
    }

}

/**
 * Shows the page of the list state code (TaskViewModel): 300001 loading, 300003 empty,
 * 300004 failed (retry), anything else (300002 data) the content.
 */
private fun com.github.nukc.stateview.StateView.showState(state: Int) {
    // The checks run in order and the first match wins. A code that matches none of the three
    // shows the content.
    when {
        app.util.PermissionHelper.isCancelCode(state) -> showLoading()
        app.util.PermissionHelper.isNoPermissionCode(state) -> showEmpty()
        app.util.PermissionHelper.isDeniedCode(state) -> showRetry()
        else -> showContent()
    }
}
