/*
 * Shows the progress of an avatar training task, identified by the "param:trainTaskId" extra.
 * initView binds the layout and reads the id, and then calls initState before initEvent. initState
 * feeds changed view-model states to TrainStatusHandler and starts polling the task. initEvent
 * observes the task-result LiveData, launches DelayedDialogCoroutine, and installs back and click
 * handlers, each receiving this activity. updateProgress and the public job, progressAnimator and
 * startTime fields stay open to those helpers. onDestroy cancels the animator and strips its
 * listeners before calling super.
 */
package com.valnonix.ai.camera.ui.garviza.making

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.account.ImmersionBarHelper
import app.avatar.making.BackPressCallback
import app.avatar.making.DelayedDialogCoroutine
import app.avatar.making.DigitalAvatarMakingViewModel
import app.avatar.making.GiveUpTrainClickListener
import app.avatar.making.NotifyPermissionClickListener
import app.avatar.making.TaskResultLoader
import app.avatar.making.TrainStatusHandler
import app.avatar.model.SelectPicClickListener
import app.binding2.TaskProgressBinding
import app.context.AppContextHolder
import app.config.ImageLoader
import app.imageconfig.ImageOptionsProvider
import app.ui3.BaseActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DigitalAvatarMakingActivity : BaseActivity() {

    var job: Job? = null

    var progressAnimator: ValueAnimator? = null

    val viewModel by viewModels<DigitalAvatarMakingViewModel>()

    /**
     * This stays null when the extra is missing. In that case no polling starts, and
     * getTaskResultLiveData receives null.
     */
    var trainTaskId: String? = null

    /** Log tag of this screen (app.avatar.making.TrainStatusHandler). */
    val logTag: String? = DigitalAvatarMakingActivity::class.simpleName

    /**
     * The value starts at -1, and nothing in this class changes it.
     */
    var startTime = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    internal fun initView() {
        setContentView(binding.root)

        ImmersionBarHelper.initStatusBarDefault(this, true)

        // The id must be read before initState and initEvent, since both use it.
        trainTaskId = intent.getStringExtra("param:trainTaskId")
        // The bar is display-only because it is disabled, not clickable and not focusable.
        binding.progressBar.apply {
            isEnabled = false
            isClickable = false
            isFocusable = false
        }
        ImageLoader.load(binding.ivProgress, R.drawable.ic_dialog_loading, ImageOptionsProvider.defaultOptions())

        //初始化状态数据
        initState()
        //初始化事件数据
        initEvent()
    }

    /**
     * Collects the view model's state and starts polling the training task.
     */
    private fun initState() {
        // flowWithLifecycle collects only while the activity is at least STARTED and restarts
        // upstream on return. distinctUntilChanged sits downstream, so a state equal to the last
        // one handled, even after a restart, does not reach TrainStatusHandler.
        viewModel.uiStateFlow.flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach(TrainStatusHandler(this@DigitalAvatarMakingActivity))
            .launchIn(AppContextHolder.lifecycleScope(this))
        trainTaskId?.also {
            viewModel.pollFinishTrainTaskId(it)
        }
    }

    /**
     * Observes the training result and sets up the back press and click handlers.
     */
    private fun initEvent() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.getTaskResultLiveData(trainTaskId).observe(this, androidx.lifecycle.Observer(app.avatar.making.NotifyVisibilityUpdater(this)))

        AppContextHolder.lifecycleScope(this).launch { DelayedDialogCoroutine(this@DigitalAvatarMakingActivity).run() }

        // The callback is registered with this activity as owner, so it is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this@DigitalAvatarMakingActivity))

        binding.toolbar.rightClickListener = SelectPicClickListener(this, 1)
        binding.tvGiveUpTrain.setOnClickListener(GiveUpTrainClickListener(binding.tvGiveUpTrain, this))
        binding.tvNotify.setOnClickListener(NotifyPermissionClickListener(binding.tvNotify, this))

    }

    /**
     * Called when the activity is being destroyed.
     * Cancels any ongoing animations and removes all listeners.
     */
    override fun onDestroy() {
        // Each call is a no-op when no animator was ever assigned.
        progressAnimator?.cancel()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        super.onDestroy()
    }

    val binding : TaskProgressBinding by lazy { TaskProgressBinding.bind(
        layoutInflater.inflate(R.layout.activity_digital_avatar_making, null, false)
    ) }

    /**
     * Updates the progress of the progress bar and the progress text view.
     *
     * @param progress The new progress value.
     */
    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        // For example, 42 puts the bar at 42 and shows "42%". The text is built directly rather
        // than from a resource, hence the lint suppression.
        binding.progressBar.progress = progress
        binding.tvProgress.text = "$progress%"
    }
}
