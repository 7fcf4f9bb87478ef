/*
 * Bottom sheet offering two choices, each reachable from several views. The camera icon, the
 * camera text and bg1View run onFirstOptionClick; the picture icon and bg2View run
 * onSecondOptionClick. Each view has its own listener whose 300 ms repeat-tap check is keyed on
 * that view, so taps on different views of the same option are not throttled against each other.
 * The sheet never dismisses itself, so closing it is up to the callbacks or the user.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.account.ImmersionBarHelper
import app.binding2.PicPickerBinding
import app.view.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

/**
 * @Package:        app.dialog
 * @Description:     底部弹出的图片选择界面
 */
class SelectPicDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var mBinding: PicPickerBinding

    /**
     * Called with no arguments when a first-option view is tapped. If it is null, the tap only
     * updates the stored click time.
     */
    var onFirstOptionClick: (() ->Unit)? = null

    /**
     * Same contract as onFirstOptionClick, for the picture icon and bg2View.
     */
    var onSecondOptionClick: (() ->Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PicPickerBinding.bind(inflater.inflate(R.layout.dialog_select_pic, container, false))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Status bar setup runs before any listener is attached.
        ImmersionBarHelper.initStatusBarFragmentDefault(this, true)

        mBinding.cameraIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowTS = System.currentTimeMillis()
                // Example: a tap at 1000 ms is accepted and stored, so a tap on the same view at
                // 1200 ms is dropped (200 is not > 300) and one at 1301 ms is accepted.
                if (nowTS - ViewUtils.getLastClickTime(mBinding.cameraIcon) > 300 || mBinding.cameraIcon is Checkable) {
                    ViewUtils.setLastClickTime(mBinding.cameraIcon, nowTS)
                    onFirstOptionClick?.invoke()
                }
            }
        })
        mBinding.cameraText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowTS = System.currentTimeMillis()
                if (nowTS - ViewUtils.getLastClickTime(mBinding.cameraText) > 300 || mBinding.cameraText is Checkable) {
                    ViewUtils.setLastClickTime(mBinding.cameraText, nowTS)
                    onFirstOptionClick?.invoke()
                }
            }
        })
        mBinding.bg1View.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowTS = System.currentTimeMillis()
                if (nowTS - ViewUtils.getLastClickTime(mBinding.bg1View) > 300 || mBinding.bg1View is Checkable) {
                    ViewUtils.setLastClickTime(mBinding.bg1View, nowTS)
                    onFirstOptionClick?.invoke()
                }
            }
        })
        mBinding.picIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowTS = System.currentTimeMillis()
                if (nowTS - ViewUtils.getLastClickTime(mBinding.picIcon) > 300 || mBinding.picIcon is Checkable) {
                    ViewUtils.setLastClickTime(mBinding.picIcon, nowTS)
                    onSecondOptionClick?.invoke()
                }
            }
        })
        mBinding.picIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowTS = System.currentTimeMillis()
                if (nowTS - ViewUtils.getLastClickTime(mBinding.picIcon) > 300 || mBinding.picIcon is Checkable) {
                    ViewUtils.setLastClickTime(mBinding.picIcon, nowTS)
                    onSecondOptionClick?.invoke()
                }
            }
        })
        // The second background view triggers the second option, mirroring bg1View for the first.
        mBinding.bg2View.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowTS = System.currentTimeMillis()
                if (nowTS - ViewUtils.getLastClickTime(mBinding.bg2View) > 300 || mBinding.bg2View is Checkable) {
                    ViewUtils.setLastClickTime(mBinding.bg2View, nowTS)
                    onSecondOptionClick?.invoke()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom sheet uses the
        // BottomSheetDialog theme.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }
}
