/*
 * Runs the screen for creating or editing a user template: a name, a free or paid mode with a
 * diamond amount, a push type, and a photo list. Each edit is written into the mutable `state`
 * submit model. updateSubmitState marks the submit button selected only when that model is
 * complete. Photos are picked through SelectPicDialog, opened from the adapter's add row, and
 * return through onPhotoSelected. setItemSelected and setPhotoItems keep the adapter rows and
 * state.materialDTOList in step. When a template is passed in, initTemplate copies it into `state`
 * and locks fields according to its status.
 */
package com.valnonix.ai.camera.ui.createedit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import app.context.AppContextHolder
import app.creative.edit.CreativeTemplateViewModel
import app.creative.edit.BackClickListener
import app.creative.edit.BackPressCallbackLambda
import app.creative.edit.CheckImageSizeLambda
import app.creative.edit.CropPermissionCallback
import app.creative.edit.DebouncedModeOneClickListener
import app.creative.edit.DebouncedModeZeroClickListener
import app.creative.edit.DebouncedOptionOneClickListener
import app.creative.edit.DebouncedOptionZeroClickListener
import app.creative.edit.DiamondInputWatcher
import app.creative.edit.PaymentToggleLambda
import app.creative.edit.SelectionChangedLambda
import app.creative.edit.SubmitTemplateClickListener
import app.creative.edit.TemplateNameWatcher
import app.dialog.ConfirmDialog
import app.dialog.SelectPicDialog
import app.gallery.upload.DragSwapCallback
import app.gallery.upload.PictureAdapter
import app.keyboard.KeyboardListener
import app.log.AppLog
import app.model.UserTemplateModel
import app.request.RequestFinishCallback
import app.ui3.BaseActivity
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.dialog.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.mkxzg.portrait.gallery.R
import app.binding2.TemplateEditBinding as ActivityCreativeEditBinding
import kotlinx.coroutines.launch
import model.SubmitPicModel
import model.TemplateSubmitModel
import model.UploadFileModel
import permission.PermissionRequester

/**
 * 创作编辑（模板编辑）
 *
 */
class CreativeEditActivity : BaseActivity() {

    /**
     * Inflated with no parent, so the view is only attached when onCreate hands binding.root to
     * setContentView.
     */
    val binding: ActivityCreativeEditBinding by lazy {
        ActivityCreativeEditBinding.bind(layoutInflater.inflate(R.layout.activity_creative_edit, null, false))
    }

    /* ================= ViewModel ================= */

    val viewModel: CreativeTemplateViewModel by viewModels()

    /* ================= 参数 ================= */

    /**
     * 传入的模板数据（编辑模板时使用）
     */
    val templateModel: UserTemplateModel? by lazy {
        // Null when the screen is opened for a new template, because Navigator only adds the extra
        // for a non-null model. initTemplate and handleBack both branch on this null.
        intent.getParcelableExtra(Navigator.PARAM_TEMPLATE_MODEL)
    }

    /* ================= Adapter ================= */

    companion object {
        /**
         * 表示未设置或无效的值
         */
        private const val INVALID_VALUE = -1
    }

    /**
     * Starts with a single add placeholder row, so an empty list still offers the picker.
     */
    val adapter: PictureAdapter by lazy {
        PictureAdapter().apply {
            setItems(
                listOf(
                    UploadFileModel(
                        isAdd = true

                    )
                )
            )

            // The tag comes from the current time, so each show of the dialog gets a distinct
            // fragment tag.
            onAddClick = {
                dialog.show(
                    supportFragmentManager,
                    System.currentTimeMillis().toString()
                )
            }

            // Drops the URL from the view model, then setItemSelected(false) removes the row and
            // rewrites state.materialDTOList.
            onItemRemove = {
                viewModel.removeUrl(it.url)
                setItemSelected(it.url, false)
            }
        }
    }

    val service by lazy {
        LoadingDialog.Factory.newInstance(null)
    }

    /* ================= 提交模型 ================= */

    var state = TemplateSubmitModel()

    /* ================= Dialog ================= */

    val dialog by lazy {
        SelectPicDialog().apply {

            // Android 13 (TIRAMISU) replaced broad storage access with READ_MEDIA_IMAGES and
            // READ_MEDIA_VIDEO, so the permission set is chosen by SDK level. The request outcome
            // goes to CropPermissionCallback along with this activity and the dialog.
            onFirstOptionClick = {
                PermissionRequester(this@CreativeEditActivity)
                    .requestPermissions(
                        *(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                        else
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ))
                    )
                    .onRequestFinish(RequestFinishCallback)
                    .request(CropPermissionCallback(this@CreativeEditActivity, this))
            }

            // The second option is handled by MediaPermissionRequest, which receives the activity
            // and the dialog.
            onSecondOptionClick = MediaPermissionRequest(this@CreativeEditActivity, this)
        }
    }

    /* ================= Activity 生命周期 ================= */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initImmersionBar()
        initBackPressedHandler()
        // Runs against the empty default state, so the submit button starts unselected.
        // initTemplate may re-run it after loading a template.
        updateSubmitState()

        // The adapter is attached here, before initTemplate reads adapter.recyclerView to attach
        // the drag helper. If that property is null, drag reordering stays off.
        initPhotoRecyclerView()

        // 顶部滚动提示
        binding.tvScroll.prepare()
        binding.tvScroll.setMarqueeColor(AppUtils.getColor(R.color.black))
        // The marquee is paused and resumed in onPause and onResume below.
        binding.tvScroll.startScroll(AppUtils.getString2(R.string.creative_edit_tips))

        // 监听模板数据
        initObservers()

        // 解析模板
        initTemplate()

        // The payment and free buttons use the mode one and mode zero listeners. The arrive
        // buttons use the option zero and option one listeners. All four are debounced and bound
        // to this activity.
        binding.toolbar.rightClickListener = BackClickListener(this)
        binding.tvTemplatePayment.setOnClickListener(DebouncedModeOneClickListener(binding.tvTemplatePayment, this))
        binding.tvTemplateFree.setOnClickListener(DebouncedModeZeroClickListener(binding.tvTemplateFree, this))
        binding.tvTemplateArriveAtOnce.setOnClickListener(
            DebouncedOptionZeroClickListener(binding.tvTemplateArriveAtOnce, this)
        )
        binding.tvTemplateArriveHand.setOnClickListener(
            DebouncedOptionOneClickListener(binding.tvTemplateArriveHand, this)
        )
        binding.etTemplatePayment.addTextChangedListener(DiamondInputWatcher(this))
        binding.etTemplateName.addTextChangedListener(TemplateNameWatcher(this))
        binding.tvTemplateSubmit.setOnClickListener(SubmitTemplateClickListener(binding.tvTemplateSubmit, this))

    }

    /**
     * Stops the marquee while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.tvScroll.stopScroll()
    }

    override fun onResume() {
        super.onResume()
        binding.tvScroll.resumeScroll()
    }

    /**
     * Sets a transparent status bar with dark icons. The 0.2 value is the status bar alpha
     * ImmersionBar applies when dark font is unsupported. keyboardEnable lets the layout adjust
     * for the soft keyboard, and KeyboardListener receives keyboard changes. init() must be called
     * last for the settings to take effect.
     */
    private fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.keyboardEnable(true)
        immersionBar.setOnKeyboardListener(KeyboardListener(this))
        immersionBar.init()
    }

    private fun initBackPressedHandler() {
        onBackPressedDispatcher.addCallback(onBackPressed = BackPressCallbackLambda(this))
    }

    /**
     * Both LiveData observers are bound to this activity's lifecycle.
     */
    private fun initObservers() {
        viewModel.pushType.observe(this, SelectionChangedLambda(this))
        viewModel.payType.observe(this, PaymentToggleLambda(this))
    }

    /**
     * Null fields get defaults: id 0, status -1, name "", diamond amount 0, and a missing URL
     * becomes "". A status outside 0 to 4, including the default -1, matches no branch. In that
     * case every field stays editable but no drag helper is attached. The drag helper is attached
     * only for status 4 or a new template.
     */
    private fun initTemplate() {
        val model = templateModel
        if (model != null) {
            state = TemplateSubmitModel(
                model.id?.toLong() ?: 0L,
                model.status ?: -1,
                model.name ?: "",
                model.diamondAmount ?: 0,
                model.pushType,
                model.list?.map { SubmitPicModel(it.url ?: "") } ?: emptyList()
            )
            // Status 3 makes the template read-only. Statuses 0 to 2 lock the name and push type
            // but keep payment editable. Status 4 leaves everything editable, with delete buttons
            // and drag reordering.
            when (state.status) {
                3 -> {
                    binding.etTemplateName.isEnabled = false
                    binding.tvTemplatePayment.isEnabled = false
                    binding.tvTemplateFree.isEnabled = false
                    binding.tvTemplateArriveAtOnce.isEnabled = false
                    binding.tvTemplateArriveHand.isEnabled = false
                    binding.etTemplatePayment.isEnabled = false
                    binding.tvTemplateSubmit.visibility = View.GONE
                    binding.etTemplateName.setText(state.name)
                    // The pay mode is derived from the amount. For example, 0 diamonds gives 0
                    // (free) and 50 diamonds gives 1. postValue delivers the change asynchronously
                    // on the main thread.
                    viewModel.payType.postValue(if (state.diamondAmount == 0) 0 else 1)
                    viewModel.updatePushType(state.pushType)
                    // Rows are set directly, without setPhotoItems, so no add row is appended and
                    // no photos can be added.
                    adapter.setItems(state.materialDTOList.map { UploadFileModel(url = it.url) })
                }

                0, 1, 2 -> {
                    binding.etTemplateName.isEnabled = false
                    binding.tvTemplateArriveAtOnce.isEnabled = false
                    binding.tvTemplateArriveHand.isEnabled = false
                    binding.llPushType.visibility = View.GONE
                    binding.etTemplateName.setText(state.name)
                    viewModel.payType.postValue(if (state.diamondAmount == 0) 0 else 1)
                    viewModel.updatePushType(state.pushType)
                    adapter.setItems(state.materialDTOList.map { UploadFileModel(url = it.url) })
                    // Re-evaluated after loading, so the button reflects the loaded template. The
                    // rows, again without an add row, allow no new photos.
                    updateSubmitState()
                    binding.tvTemplateSubmit.text =
                        AppUtils.getString2(R.string.creative_edit_template_submit_change)
                }

                4 -> {
                    binding.etTemplateName.setText(state.name)
                    viewModel.payType.postValue(if (state.diamondAmount == 0) 0 else 1)
                    viewModel.updatePushType(state.pushType)
                    // Uses setPhotoItems so an add row is appended when fewer than five photos are
                    // loaded.
                    setPhotoItems(state.materialDTOList.map { UploadFileModel(url = it.url, showDelete = true) })
                    val rv = adapter.recyclerView
                    if (rv != null) {
                        ItemTouchHelper(DragSwapCallback(adapter)).attachToRecyclerView(rv)
                    }
                }
            }
        } else {
            // A new template always allows drag reordering, provided the adapter exposes its
            // RecyclerView.
            val rv = adapter.recyclerView
            if (rv != null) {
                ItemTouchHelper(DragSwapCallback(adapter)).attachToRecyclerView(rv)
            }
        }
    }

    /* ================= RecyclerView ================= */

    private fun initPhotoRecyclerView() {
        // 图片列表
        binding.rvTemplatePic.adapter = adapter
    }

    /**
     * 选中或取消某张图片，并同步到提交模型
     */
    fun setItemSelected(url: String, selected: Boolean) {
        // Rebuilds from photo rows only, then writes the result to both `state` and the adapter.
        // For example, rows [a, b, add] with c selected become state [a, b, c] and rows [a, b, c,
        // add]. Selecting does not check for duplicates. Deselecting removes every row with that
        // URL.
        val items = adapter.items.toMutableList()
        val newItems: MutableList<UploadFileModel>
        if (selected) {
            newItems = items.photosOnly().toMutableList()
            newItems.add(UploadFileModel(url = url, showDelete = true))
        } else {
            newItems = items.photosOnly().filter { it.url != url }.toMutableList()
        }
        state.materialDTOList = newItems.map { SubmitPicModel(it.url) }
        setPhotoItems(newItems)
    }

    /**
     * 刷新图片列表，不足 5 张时在末尾追加添加按钮
     */
    fun setPhotoItems(photos: List<UploadFileModel>) {
        // This does not touch `state`, so callers must sync materialDTOList themselves. With 4
        // photos an add row follows. With 5 or more, none is added.
        val newPhotos = photos.toMutableList()
        if (newPhotos.size < 5) {
            newPhotos.add(UploadFileModel(isAdd = true))
        }
        adapter.setItems(newPhotos)
        updateSubmitState()
    }

    /**
     * A new template asks for confirmation before closing. An existing one closes immediately.
     */
    fun handleBack() {
        if (templateModel == null) {
            val dialog = ConfirmDialog.newInstance(
                title = AppUtils.getString2(R.string.creative_edit_back_title),
            )
            dialog.onConfirm = {
                finish()
            }
            dialog.show(
                supportFragmentManager,
                System.currentTimeMillis().toString()
            )
        } else {
            finish()
        }
    }

    /* ================= 提交状态 ================= */

    fun updateSubmitState() {
        // isSelected acts as the ready marker. It needs at least 3 photos, a non-empty name, a
        // push type, and a set diamond amount, where INVALID_VALUE (-1) means unset. For example,
        // 3 photos, name "A", push type 0 and amount 0 qualifies, while 2 photos does not.
        binding.tvTemplateSubmit.isSelected =
            state.materialDTOList.size >= 3
                    && AppUtils.isNotEmpty(state.name)
                    && state.pushType != null
                    && state.diamondAmount != INVALID_VALUE
    }

    /* ================= 选图结果 ================= */

    fun onPhotoSelected(photos: List<UploadFileModel>) {
        checkSizeAndSwap(photos)
    }

    /**
     * CheckImageSizeLambda runs in the coroutine scope that AppContextHolder provides for this
     * activity.
     */
    private fun checkSizeAndSwap(newPhotos: List<UploadFileModel>) {
        AppContextHolder.scopeOf(this)
            .launch(
                block = CheckImageSizeLambda(newPhotos, this),
            )
    }

    /* ================= Navigator ================= */

    object Navigator {

        /**
         * Must match the key read by templateModel.
         */
        const val PARAM_TEMPLATE_MODEL = "param:template_model"

        fun start(
            context: Context?,
            templateModel: UserTemplateModel?
        ) {
            // A null context aborts silently, logging only in debug builds.
            if (context == null) {
                if (DebugFlags.isDebug()) {
                    AppLog.instance.log("[REFACE_TAG] start activity failed, context is null")
                }
                return
            }

            val intent = Intent(context, CreativeEditActivity::class.java).apply {
                if (templateModel != null) {
                    putExtra(PARAM_TEMPLATE_MODEL, templateModel)
                }
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            context.startActivity(intent)
        }
    }
}

/**
 * The adapter rows as photo models without the trailing add placeholder (setPhotoItems appends a
 * fresh one), so the rebuilt list never holds two add buttons.
 */
private fun List<Any>.photosOnly(): List<UploadFileModel> =
    filterIsInstance<UploadFileModel>().filterNot { it.isAdd }
