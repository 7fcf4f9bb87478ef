/*
 * Crops the image at the path passed in the intent, using uCrop's crop image view and its overlay.
 * The crop setup is posted to the root view, and a new intent posts it again for another image.
 * Each aspect-ratio button gets its own listener, and `applyTargetAspectRatio` switches the
 * overlay from free cropping to a fixed frame. For transform type 14, every ratio button except
 * the free one is hidden. `Launcher.start` builds the intent and starts the activity, with or
 * without a result launcher.
 */
package com.valnonix.ai.camera.ui.imagecrop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.account.ImmersionBarHelper
import app.ui3.BaseActivity
import app.binding2.CropPageBinding
import app.dispatch.ImageCropSetupRunnable
import app.imagecrop.CloseActivityClickListener
import app.imagecrop.CompleteClickListener
import app.imagecrop.FreeRatioClickListener
import app.imagecrop.InitialRatioClickListener
import app.imagecrop.Ratio169ClickListener
import app.imagecrop.Ratio34ClickListener
import app.imagecrop.Ratio43ClickListener
import app.imagecrop.Ratio916ClickListener
import app.imagecrop.SquareRatioClickListener
import app.imagecrop.UserPhoneRatioClickListener
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.OverlayView
import app.dialog.LoadingDialog
import marker.FileMarker

@FileMarker
class ImageCropActivity : BaseActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val bindingLazy = lazy {
        CropPageBinding.inflate(layoutInflater)
    }
    /**
     * The loading dialog is only created the first time `service` is read.
     */
    private val serviceLazy = lazy { LoadingDialog.Factory.create(null) }

    private val transformTypeLazy = lazy {
        // Read once and cached, and -1 if the extra is absent; the hidden buttons therefore stay
        // as the first intent set them, even after onNewIntent.
        intent.getIntExtra("param:image_transform_type", -1)
    }
    private val aspectRatioLazy = lazy {
        // Defaults to 0f, and `start` always writes 0f.
        intent.getFloatExtra("param:target_aspect_ratio", 0f)
    }

    private val binding by bindingLazy
    private val service by serviceLazy

    /**
     * Set in onCreate, so reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cropImageView: CropImageView
    lateinit var mOverlayView: OverlayView

    var outputWidth = 0
    var outputHeight = 0

    fun applyTargetAspectRatio(ratio: Float) {
        // Mode 0 turns off uCrop's freestyle resizing, so the frame keeps the ratio given next,
        // which is width over height: 0.75 gives a frame 3 wide and 4 tall.
        mOverlayView.setFreestyleCropMode(0)
        mOverlayView.setTargetAspectRatio(ratio)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBarHelper.initStatusBarDefault(this)
        // Both views are taken from the crop view before any listener is attached that could use
        // them.
        cropImageView = binding.cropView.getCropImageView()
        mOverlayView = binding.cropView.getOverlayView()

        binding.toolbar.closeListener = CloseActivityClickListener(this)
        binding.completeView.setOnClickListener(
            CompleteClickListener(binding.completeView, this)
        )

        // 该类型下只保留自由比例
        if (transformTypeLazy.value == 14) {
            binding.bottomLayout.rbSquare.visibility = View.GONE
            binding.bottomLayout.rbInitial.visibility = View.GONE
            binding.bottomLayout.rbUserPhone.visibility = View.GONE
            binding.bottomLayout.rb3x4.visibility = View.GONE
            binding.bottomLayout.rb4x3.visibility = View.GONE
            binding.bottomLayout.rb16x9.visibility = View.GONE
            binding.bottomLayout.rb9x16.visibility = View.GONE
        }

        // With no path, nothing is posted; posting defers the setup until after onCreate returns
        // and the views are attached.
        intent?.getStringExtra("param:image_path")?.also {
            binding.root.post(
                ImageCropSetupRunnable(
                    1,
                    this,
                    it
                )
            )
        }
        // bottom list
        binding.bottomLayout.rbSquare.apply {
            setOnClickListener(SquareRatioClickListener(this, this@ImageCropActivity))
        }
        binding.bottomLayout.rbInitial.apply {
            setOnClickListener(InitialRatioClickListener(this, this@ImageCropActivity))
        }
        binding.bottomLayout.rbUserPhone.apply {
            setOnClickListener(UserPhoneRatioClickListener(this, this@ImageCropActivity))
        }
        binding.bottomLayout.rb3x4.apply {
            setOnClickListener(Ratio34ClickListener(this, this@ImageCropActivity))
        }
        binding.bottomLayout.rb4x3.apply {
            setOnClickListener(Ratio43ClickListener(this, this@ImageCropActivity))
        }
        // rb_2_3 is the free-ratio button: the only one left visible for transform type 14.
        binding.bottomLayout.rb2x3.apply {
            setOnClickListener(FreeRatioClickListener(binding.bottomLayout.rb2x3, this@ImageCropActivity))
        }
        binding.bottomLayout.rb16x9.apply {
            setOnClickListener(Ratio169ClickListener(this, this@ImageCropActivity))
        }
        binding.bottomLayout.rb9x16.apply {
            setOnClickListener(Ratio916ClickListener(this, this@ImageCropActivity))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra("param:image_path")?.also {
            // Repeats the onCreate setup for the new image; the transform type and button
            // visibility are not re-read.
            binding.root.post(
                ImageCropSetupRunnable(
                    1,
                    this,
                    it
                )
            )
        }
    }

    companion object Launcher {
        fun start(
            activity: Activity,
            imagePath: String,
            transformType: Int,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent =
                Intent(activity, ImageCropActivity::class.java).apply {
                    putExtra("param:image_path", imagePath)
                    putExtra("param:image_transform_type", transformType)
                    putExtra("param:target_aspect_ratio", 0f)
                }
            // With a launcher, the result comes back through it; without one, the activity is
            // started with no result returned.
            launcher?.launch(intent) ?: activity.startActivity(intent)
        }
    }
}
