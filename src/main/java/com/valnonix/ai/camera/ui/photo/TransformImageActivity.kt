/*
 * Shows a photo passed in the intent beside a horizontal list of effect templates, makes the
 * chosen effect in a coroutine, and lets the user crop again or export the result. onCreate reads
 * the RenraRelParams extra, loads the photo, fills the list, then hooks the view model's LiveData
 * to handler objects that update the screen. Choosing a template builds a job in the view model's
 * scope. For a logged-in user the job starts at once; otherwise it is left unstarted, a delayed
 * runnable is posted and a pending runnable is kept for onLoginResult. onDestroy clears the
 * main-thread handler and the animator.
 */
package com.valnonix.ai.camera.ui.photo

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ImmersionBarHelper
import app.binding2.CompareProcessBinding
import app.context.RenewActivity
import app.context.WeChatAuthHelper
import app.photo.ActionClickListener
import app.photo.BitmapResultHandler
import app.photo.ButtonStateHandler
import app.photo.LayoutClickListener
import app.photo.LoadPhotoCoroutine
import app.photo.PathResultHandler
import app.photo.RenraRelAdapter
import app.photo.ProgressRunnable
import app.photo.ReadyStateHandler
import app.photo.ReportPageRunnable
import app.photo.SelectionStateHandler
import app.photo.ShowButtonsRunnable
import app.photo.TextClickListener
import app.photo.TransformViewModel
import app.photo.TransformViewModelFactory
import app.renrarel.RenraRelModel
import app.renrarel.RenraRelParams
import app.ui3.BaseActivity
import app.ui4.DebugFlags
import app.ui4.getParcelableExtra
import app.log.AppLog
import ai.camera.age.AgeOptionProvider
import ai.camera.age.GenderOptionProvider
import ai.camera.age.RestoreOptionProvider
import com.bumptech.glide.Glide
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import com.mkxzg.portrait.gallery.R
import coroutine.CoroutineBuilders
import kotlinx.coroutines.Job
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.history.HistoryStatus
import imageerror.ImageLoadException
import imageload.ImageLoadListener
import scope.ViewModelScopes
import app.provider.DefaultOptionProvider as DefaultTemplateProvider
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 照片变换页：展示原图并提供多种变换模板，支持重选与导出。
 */
class TransformImageActivity : RenewActivity() {

    /**
     * Lazy so the layout is inflated on first use in onCreate, when layoutInflater is usable, not
     * while the activity is being constructed.
     */
    val binding by lazy {
        CompareProcessBinding.inflate(layoutInflater)
    }

    /**
     * Holds an empty default until parseIntentParams replaces it; the view model factory reads its
     * transformType, so the extra must be parsed before the view model is first used.
     */
    var params = RenraRelParams()
    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy removes every
     * pending one.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The factory runs only when the view model is first created; after onNewIntent the same
     * instance is reused and no new transform type reaches it.
     */
    val viewModel: TransformViewModel by viewModels {
        TransformViewModelFactory(params.transformType)
    }
    /**
     * NONE means no locking on first creation, so it should only be touched from the main thread.
     */
    val progressRunnable by lazy(LazyThreadSafetyMode.NONE) {
        ProgressRunnable(this)
    }
    var showButtonsRunnable: ShowButtonsRunnable? = null
    /**
     * 裁剪页返回新的图片路径后，以当前变换类型重新打开本页。
     */
    val cropLauncher =
        registerForActivityResult(StartActivityForResult()) { activityResult ->
            val imagePath = activityResult.data?.getStringExtra("param:image_path")
            // A missing or empty path opens nothing.
            if (!imagePath.isNullOrEmpty()) {
                Launcher.start(
                    this, RenraRelParams
                        .createForTransformType(params.transformType, imagePath)
                )
            }
        }
    var transformJob: Job? = null
    var transformIndex = 0
    /** Percentage shown while an effect is made (ProgressRunnable steps it, SelectionStateHandler resets it). */
    @JvmField
    var progressPercent = 0
    /**
     * Cleared in onDestroy: cancelled and stripped of its listeners so no callback reaches the
     * destroyed views.
     */
    var valueAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, true)
        // Parsing comes before the observers below, since it is what first creates the view model
        // with the intent's transform type.
        parseIntentParams(intent)
        initView()

        viewModel.ratio.observe(this, SelectionStateHandler(this))
        viewModel.compareBitmap.observe(this, BitmapResultHandler(this))
        viewModel.path.observe(this, PathResultHandler(this))
        viewModel.loading.observe(this, ReadyStateHandler(this))
        viewModel.message.observe(this, ButtonStateHandler(this))
        binding.reselectLayout.setOnClickListener(
            LayoutClickListener(binding.reselectLayout, this))
        binding.toolbar.rightClickListener = ActionClickListener(this, 0)
        binding.exportButton.setOnClickListener(TextClickListener(binding.exportButton))

    }

    override fun onDestroy() {
        super.onDestroy()
        valueAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        // Passing null removes every callback and message, including a ReportPageRunnable posted
        // by transformImage.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntentParams(intent)
        // The existing view model receives the new path and an empty message, and the title, photo
        // and template list are rebuilt.
        initView()
    }

    /**
     * 登录结果回调：成功时执行等待中的操作，失败时通知页面。
     */
    override fun onLoginResult(type: Int, success: Boolean) {
        if (success) {
            // Run once and cleared so a later login result does not repeat it; if no selection was
            // waiting it is null and nothing runs.
            showButtonsRunnable?.run()
            showButtonsRunnable = null
        } else {
            viewModel.loading.setValue(true)
        }
    }

    /**
     * Falls back to an empty RenraRelParams when the extra is missing. This runs before the
     * view model is first touched, so the factory receives the transform type from the intent.
     */
    fun parseIntentParams(intent: Intent) {
        params =
            intent.getParcelableExtra("photo_processing_params", RenraRelParams())
        // Values set here before the observers are attached still reach them, since LiveData hands
        // its latest value to each new observer.
        viewModel.path.setValue(params.photoUrl)
        viewModel.message.setValue("")
    }

    fun initView() {
        binding.toolbar.headBinding.titleView.text = params.toolbarTitle
        binding.processTitle.text = params.photoProcessTitle
        Glide.with(this).load(params.photoUrl)
            .placeholder(R.drawable.picture_placeholder)
            .error(R.drawable.picture_placeholder)
            .listener(
                object : ImageLoadListener<Drawable> {
                    // Failure needs no extra step: the error placeholder stays and originalBitmap
                    // keeps its previous value.
                    override fun onLoadFailed(exception: ImageLoadException?) {
                    }

                    override fun onResourceReady(resource: Drawable?): Boolean {
                        // The listener sets the drawable itself and also gives originalBitmap a
                        // bitmap made from it.
                        binding.photoImage.setImageDrawable(resource)
                        viewModel.originalBitmap.setValue(GenderOptionProvider.toBitmap(resource))
                        return true
                    }
                }
            )
            .into(binding.photoImage)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@TransformImageActivity, RecyclerView.HORIZONTAL, false)
            adapter = RenraRelAdapter().apply {
                // maxCacheSize picks the template source: for example 5 gives
                // AgeOptionProvider(5), 3 gives RestoreOptionProvider, and a value not listed,
                // such as 2, falls to DefaultTemplateProvider.
                val templateList = when (viewModel.maxCacheSize) {
                    1 -> HistoryStatus()
                    3, 4 -> RestoreOptionProvider()
                    5, 6 -> AgeOptionProvider(viewModel.maxCacheSize)
                    7 -> GenderOptionProvider()
                    else -> DefaultTemplateProvider()
                }.getItems()
                items.clear()
                items.addAll(templateList)
                // Taps call transformImage with the tapped position and model.
                onItemSelectedListener = this@TransformImageActivity::transformImage
            }
        }

    }

    /**
     * 对选中的第一张图片打开裁剪页。
     */
    fun cropSelectedImage(paths: List<String?>?) {
        // Only the first path is used; a null list or a null first entry opens nothing.
        if (paths != null) {
            val path = paths[0]
            if (path != null) {
                ImageCropActivity.Launcher.start(this, path, params.transformType, cropLauncher)
            }
        }
    }

    private fun transformImage(position: Int, model: RenraRelModel) {
        // Cancelling first keeps one effect job per page, even when the previous one was never
        // started.
        transformJob?.cancel(null)
        viewModel.ratio.setValue(true to false)
        // 任务先创建不启动，满足条件后再调用 start()
        transformJob = CoroutineBuilders.launch(
            ViewModelScopes.scopeOf(viewModel), null, 2,
            LoadPhotoCoroutine(this, model, position), 1
        )

        // A null isLogin counts as not logged in.
        if (WeChatAuthHelper.configBean.isLogin?.invoke() ?: false) {
            transformJob?.start()
        } else {
            // Only the latest selection's runnable is kept; onLoginResult runs it on success.
            showButtonsRunnable = ShowButtonsRunnable(this)
            // Each selection made while logged out posts another ReportPageRunnable two seconds
            // later; none is removed before onDestroy.
            handler.postDelayed(
                ReportPageRunnable(this),
                2000
            )
        }
    }

    /** The export button: saves the made picture (the compare bitmap) as a JPEG into the album. */
    fun exportResult() {
        // With no made picture there is nothing to save and no toast is shown.
        val bitmap = viewModel.compareBitmap.value ?: return
        lifecycleScope.launch {
            // File writing runs on the IO dispatcher; the toast below runs back on
            // lifecycleScope's main thread.
            val uri = withContext(Dispatchers.IO) {
                // Any exception while writing or adding to the album becomes null, which leads to
                // the failure toast.
                runCatching {
                    // Falls back to filesDir when external storage is unavailable; the millisecond
                    // timestamp keeps names distinct across exports.
                    val file = java.io.File(getExternalFilesDir("export_image") ?: filesDir, "transform_${System.currentTimeMillis()}.jpg")
                    // use closes the stream even if compress throws; quality is 95 of 100.
                    java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
                    app.text.EmptyChecker.addToAlbum(this@TransformImageActivity, file)
                }.getOrNull()
            }
            // A null uri, from a caught exception or from addToAlbum returning null, shows the
            // failed message.
            app.ui4.showToast(if (uri != null) R.string.export_image_success else R.string.export_image_failed)
        }
    }

    object Launcher {
        fun start(activity: BaseActivity?, params: RenraRelParams) {
            // A null activity starts nothing and is only logged in debug builds.
            if (activity == null) {
                if (DebugFlags.isDebug()) {
                    AppLog.debug("[REFACE_TAG] start activity failed, context is null")
                }
            } else {
                val intent = Intent(activity, TransformImageActivity::class.java)
                // The same key parseIntentParams reads.
                intent.putExtra("photo_processing_params", params)
                activity.startActivity(intent)
            }
        }
    }

}
