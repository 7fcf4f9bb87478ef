/*
 * Intro page for a photo effect whose title, texts and before/after images come from a
 * SelectUiState in the intent, or from a built-in default when none is given. bindUiState renders
 * that state and runs again when onNewIntent delivers a new one. A picked image path goes through
 * onImageSelected to ImageCropActivity, whose result returns through pickImageLauncher and, when
 * the path is non-empty, opens TransformImageActivity for the current transformType. mUiState must
 * be set before bindUiState or onImageSelected reads it.
 */
package com.valnonix.ai.camera.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.ui3.BaseActivity
import com.valnonix.ai.camera.ui.imagecrop.ImageCropActivity
import com.valnonix.ai.camera.ui.photo.TransformImageActivity
import com.mkxzg.portrait.gallery.R
import app.binding2.CompareBinding
import app.binding2.SubDescBinding
import app.avatar.model.ClearAnimationRunnable
import app.avatar.model.DialogClickListener
import app.avatar.model.SelectPicClickListener
import app.avatar.model.SelectUiState
import app.renrarel.RenraRelParams
import app.account.ImmersionBarHelper
import app.ui4.AppUtils
import app.ui4.IntentExtras

/**
 * 选择图片界面
 */
class SelectPicActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens the intro of a photo effect; without [uiState] the page shows its default (photo to cartoon). */
        fun start(context: android.content.Context, uiState: SelectUiState? = null) {
            // The extra is only added when uiState is non-null, which is what makes onCreate fall
            // back to defaultUiState.
            context.startActivity(Intent(context, SelectPicActivity::class.java).apply { uiState?.let { putExtra("param_ui_state", it) } })
        }
    }

    private val bindingLazy = lazy {
        CompareBinding.bind(layoutInflater.inflate(R.layout.activity_select_picture, null, false))
    }

    private val defaultUiState: SelectUiState = SelectUiState(
        "照片变卡通", 1, 1, "一键生成漫画中的你",
        listOf("AI生成与您神态相仿的漫画风格", "支持卡通、铅笔等9种不同风格", "支持人物照生成该效果"),
        listOf(R.drawable.ic_cartoon_source, R.drawable.ic_cartoon_compare)
    )

    lateinit var mUiState: SelectUiState
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; the same launcher is handed to ImageCropActivity.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r: ActivityResult ->
            r?.run {
                data?.getStringExtra("param:image_path").apply {
                    // TextUtils.isEmpty treats null as empty, so a null or empty path, or
                    // transformType 12, opens nothing.
                    if (!TextUtils.isEmpty(this) && this != null && mUiState.transformType != 12) {
                        TransformImageActivity.Launcher.start(
                            this@SelectPicActivity,
                            RenraRelParams.createForTransformType(mUiState.transformType, this)
                        )
                    }
                }
            }
        }

    // 选中图片后进入裁剪页
    fun onImageSelected(list: List<String?>?) {
        // Only the first path is used; a null list or a null first entry starts nothing.
        list?.get(0)?.let {
            ImageCropActivity.Launcher.start(this, it, mUiState.transformType, pickImageLauncher)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = bindingLazy.value
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this, statusBarDarkFont = true)
        // Falls back to defaultUiState both when the extra is missing and when the lookup returns
        // null; this must come before bindUiState because mUiState is lateinit.
        mUiState = IntentExtras.getParcelableExtra(intent, "param_ui_state", defaultUiState) ?: defaultUiState
        bindUiState()
        binding.run {
            binding.toolbar.leftClickListener = SelectPicClickListener(this@SelectPicActivity, 0)
            binding.selectPicButton.setOnClickListener(
                DialogClickListener(
                    binding.selectPicButton,
                    this@SelectPicActivity
                )
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mUiState = IntentExtras.getParcelableExtra(intent, "param_ui_state", defaultUiState) ?: defaultUiState
        bindUiState()
    }

    private fun bindUiState() {
        val binding = bindingLazy.value
        // clSubDesc is cleared before views are added, so each call, including from
        // onNewIntent, shows only the current set.
        binding.run {
            toolbar.setTitle(mUiState.title)
            descText.text = mUiState.desc
            clSubDesc.removeAllViews()
            val subDescViews = mUiState.subDescList.map {
                SubDescBinding.bind(
                    LayoutInflater.from(this@SelectPicActivity)
                        .inflate(R.layout.item_photo_process_sub_desc, null, false)
                ).run {
                    tvSubDesc.text = it
                    root
                }
            }
            // The views form a column: the first is centred at the top of clSubDesc, and each
            // later one is start-aligned with the first and placed below its predecessor, all with
            // a 10dp top margin. With three texts, the second sits under the first and the third
            // under the second.
            subDescViews.forEachIndexed { index, view ->
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                if (index == DEFAULT_INDEX) {
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    params.startToStart = subDescViews[DEFAULT_INDEX].id
                    params.topToBottom = subDescViews[index - 1].id
                }
                // Setting the id after building params works because params only refer to earlier
                // views, which got their ids in previous iterations.
                view.id = ViewCompat.generateViewId()
                params.topMargin = AppUtils.getDimenPx(R.dimen.dp_10)
                clSubDesc.addView(view, params)
            }
            // Needs at least two drawables: index 0 is the source, index 1 is the compare image,
            // and later ones are ignored; with fewer, compareView keeps whatever it showed before.
            if (mUiState.pictureList.size > 1) {
                compareView.setSourceBitmap(BitmapFactory.decodeResource(resources, mUiState.pictureList[DEFAULT_INDEX]))
                compareView.setCompareBitmap(BitmapFactory.decodeResource(resources, mUiState.pictureList[1]))
                compareView.post(ClearAnimationRunnable(0, this))
            }
        }
    }
}
