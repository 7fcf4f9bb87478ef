/*
 * Shows a share poster dialog whose close, save, copy-link and WeChat-share icons each get a
 * debounced click listener; tapping the background dismisses it. Factory.newInstance stores the
 * source in the arguments, and source reads it lazily for the show report. The binding comes from
 * ShareDetailBindingInflater using fragment_share_detail.
 */
package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.ImmersionBarHelper
import app.image.load
import app.payment2.BundleUtils
import app.track.ShareTracker
import app.ui3.BaseBindingDialogFragment
import app.view.ViewUtils
import app.binding2.SharePosterBinding
import com.mkxzg.portrait.gallery.R

class ShareDetailFragment : BaseBindingDialogFragment<SharePosterBinding>() {
    /**
     * page_other is passed to BundleUtils as the default value for the source key.
     */
    private val source:String by lazy { BundleUtils.getBundleString(arguments,"source","page_other") }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SharePosterBinding =
        ShareDetailBindingInflater

    object ShareDetailBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SharePosterBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ): SharePosterBinding {
            // Inflating with attachToRoot false and adding the view afterwards keeps the returned
            // view as the layout root, which SharePosterBinding.bind needs.
            val view = inflater.inflate(R.layout.fragment_share_detail, container, false)
            if (attachToRoot) container?.addView(view)
            return SharePosterBinding.bind(view)
        }
    }

    /**
     * Build instances here so that the source argument is always set.
     */
    object Factory {
        fun newInstance(source: String): ShareDetailFragment {
            val fragment = ShareDetailFragment()
            val args = Bundle()
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBarHelper.initStatusBarFragmentDefault(this, true)
        binding.ivShareImage.load(R.drawable.ic_share_image)
        // Widens the close icon's touch area by 40 so that it is easier to hit.
        ViewUtils.expandTouchArea(40, binding.bottomBar.ivClose)
        binding.bottomBar.ivClose.let { it.setOnClickListener(CloseClickListener(it, this)) }
        ViewUtils.show(binding.ivWechatShareIcon)
        binding.ivMiniProgramQrCode.load(R.drawable.ic_download_app)
        dialog?.setCancelable(true)
        binding.bottomBar.ivDownload.let { it.setOnClickListener(SaveImageClickListener(it, this)) }
        binding.bottomBar.ivCopyLink.let { it.setOnClickListener(CopyLinkClickListener(it, this)) }
        binding.bottomBar.ivShareToWechat.let { it.setOnClickListener(ShareClickListener(it, this)) }
        // The bottom bar gets its own listener so that taps on it are not treated as background
        // taps.
        binding.bottomBar.root.let { it.setOnClickListener(RadiusLayoutClickListener(it)) }
        binding.root.let { it.setOnClickListener(DismissClickListener(it, this)) }
        // Reports that the dialog was shown, tagged with its source.
        ShareTracker.reportShow(hashMapOf("source" to source))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
