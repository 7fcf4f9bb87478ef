/*
 * Shows a dialog that previews an image to be shared and offers close, save, copy-invite-link and
 * share-to-WeChat actions. newInstance packs the share type, image URL and optional ids into the
 * arguments Bundle, and the lazy fields read them back on first use. onViewCreated loads the image
 * and gives each button its own listener class holding this fragment. It then reports a show event
 * whose parameters depend on the share type. The save and share listeners later render the
 * binding's shareContent view to a bitmap.
 */
package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.track.ShareTracker
import app.ui3.BaseBindingDialogFragment
import app.payment2.BundleUtils
import com.mkxzg.portrait.gallery.R
import app.binding2.ShareImageDialogBinding
import image.ImageLoaderProvider
import app.config.LayoutConfig as ImageOptions
import app.account.ImmersionBarHelper
import app.view.ViewUtils

class ImageDialogs : BaseBindingDialogFragment<ShareImageDialogBinding>() {


    /**
     * Type 3 selects the cover-photo tips, centre-crop scaling and the page_photo tracking source.
     * Types 1 and 2 only change the tracking source. A missing value is read with 0 as the
     * default.
     */
    private val shareType by lazy {
        BundleUtils.getBundleInt(arguments, ARGUMENT_KEY_SHARE_TYPE, 0)
    }

    private val shareImageUrl by lazy {
        BundleUtils.getBundleString(arguments, ARGUMENT_IMAGE_URL, "")
    }
    private val communityId by lazy {
        BundleUtils.getBundleString(arguments, ARGUMENT_COMMUNITY_ID, "")
    }
    private val templateId by lazy {
        BundleUtils.getBundleString(arguments, ARGUMENT_TEMPLATE_ID, "")
    }

    /**
     * Empty unless newInstance got a thirdId. For type 3, a blank value makes tracking send the
     * image URL instead.
     */
    private val thirdId by lazy {
        BundleUtils.getBundleString(arguments, ARGUMENT_THIRD_ID, "")
    }

    companion object ImageDialogFactory {
        private const val ARGUMENT_KEY_SHARE_TYPE = "share_type"
        private const val ARGUMENT_IMAGE_URL = "share_image_url"
        private const val ARGUMENT_COMMUNITY_ID = "community_id"
        private const val ARGUMENT_TEMPLATE_ID = "template_id"
        private const val ARGUMENT_THIRD_ID = "third_id"

        /**
         * Null ids are never put into the Bundle, so the matching lazy fields fall back to their
         * empty-string default.
         */
        @JvmStatic
        fun newInstance(
            type: Int,
            imageUrl: String,
            communityId: String? = null,
            templateId: String? = null,
            thirdId: String? = null
        ) = ImageDialogs().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_KEY_SHARE_TYPE, type)
                putString(ARGUMENT_IMAGE_URL, imageUrl)
                communityId?.apply {
                    putString(ARGUMENT_COMMUNITY_ID, this)
                }
                templateId?.apply {
                    putString(ARGUMENT_TEMPLATE_ID, this)
                }
                thirdId?.apply {
                    putString(ARGUMENT_THIRD_ID, this)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBarHelper.initStatusBarFragmentDefault(this, true)
        val imageLoader = ImageLoaderProvider.loader
        // The ic_share_image placeholder is shown in the image view until the URL has loaded.
        imageLoader.load(
            binding.ivShareImage, shareImageUrl, ImageOptions.Builder().apply {
                placeHolder = R.drawable.ic_share_image
                loadWhenGone = false
            }.build()
        )

        val ivCLose = binding.clBottom.ivClose
        ViewUtils.expandTouchArea(40, ivCLose)
        ivCLose.setOnClickListener(CloseClickListener2(ivCLose, this))

        val ivMiniProgram = binding.ivMiniProgram
        imageLoader.loadResource(ivMiniProgram, R.drawable.ic_download_app, ImageOptions.Builder().build())

        // Type 3 gets its own tips and CENTER_CROP. Every other type uses the template tips and
        // MATRIX, which draws the image through the view's image matrix rather than fitting it to
        // the view.
        binding.tvShareTips.text = if (shareType == 3)
            getString(R.string.share_cover_photograph_tips)
        else
            getString(R.string.share_template_tips)

        binding.ivShareImage.scaleType = if (shareType == 3)
            ImageView.ScaleType.CENTER_CROP
        else
            ImageView.ScaleType.MATRIX

        // A cancelable dialog can also be closed with the back key, alongside the close icon and
        // the root tap.
        dialog?.setCancelable(true)

        val ivSave = binding.clBottom.ivDownload
        ivSave.setOnClickListener(SaveImageClickListener2(ivSave, this))
        val ivCopyInviteLink = binding.clBottom.ivCopyLink
        ivCopyInviteLink.setOnClickListener(CopyInviteLinkClickListener(ivCopyInviteLink, this))
        val ivShare = binding.clBottom.ivShareToWechat
        ivShare.setOnClickListener(ShareBitmapClickListener(ivShare, this))

        // This listener only consumes the tap, so touches on the bottom panel do not fall through
        // to the root listener, which dismisses the dialog.
        val radiusLayout = binding.clBottom.root
        radiusLayout.setOnClickListener(RadiusLayoutClickListener2(radiusLayout))
        val rootLayout = binding.root
        rootLayout.setOnClickListener(ContentClickListener(rootLayout, this))

        // Cover-photo shares fall back to the image URL when no third id is set
        val params = when (shareType) {
            // Types 1 and 2 send thirdId as template_id even when it is empty. Any other type
            // sends only the source; for example, type 0 gives {source=page_other}.
            1 -> {
                hashMapOf("source" to "page_square", "template_id" to thirdId)
            }
            2 -> {
                hashMapOf("source" to "page_template", "template_id" to thirdId)
            }
            3 -> {
                hashMapOf("source" to "page_photo", "template_id" to thirdId.ifBlank { shareImageUrl })
            }
            else -> {
                hashMapOf("source" to "page_other")
            }
        }
        // This runs on every view creation, so a recreated view reports the show again.
        ShareTracker.reportShow(params)
    }


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ShareImageDialogBinding =
        Inflater

    /**
     * Inflates fragment_share without attaching it, then adds it to parent only when attach is
     * true. In that case parent must be non-null, or the !! throws.
     */
    private object Inflater : (LayoutInflater, ViewGroup?, Boolean) -> ShareImageDialogBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attach: Boolean
        ): ShareImageDialogBinding {
            val layoutId = R.layout.fragment_share
            val root = inflater.inflate(layoutId, parent, false)
            if (attach) {
                parent!!.addView(root)
            }
            return ShareImageDialogBinding.bind(root)
        }
    }
}
