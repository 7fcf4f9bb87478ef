/*
 * Bottom-sheet dialog built from dialog_diamond_not_enough that shows a diamond amount, the user's
 * diamond total and a message. Its creator packs those values into arguments under the same keys
 * onViewCreated reads, with 0, 0L and an empty string as fallbacks. onCreate applies the
 * BottomSheetDialog style, onCreateView binds the layout into mBinding, and onViewCreated fills
 * the text views and hooks up cancel, confirm and the tip checkbox.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.os.bundleOf
import app.account.ImmersionBarHelper
import app.binding2.DiamondDialogBinding
import app.payment2.BundleUtils
import app.view.ViewUtils
import app.ui4.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

class DiamondNotEnoughDialog : BottomSheetDialogFragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Held only in memory, so it is null after the system recreates the fragment.
     */
    var onConfirm: (()->Unit)? = null

    lateinit var mBinding: DiamondDialogBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ImmersionBarHelper.initStatusBarFragmentDefault(this, true)

        val diamond = BundleUtils.getInt(arguments, "param_diamond", 0)
        // Read straight from the bundle: null arguments give 0L, and getLong gives 0L for an
        // absent key.
        val totalDiamond = arguments?.getLong("param_total_diamond") ?: 0L

        val content = BundleUtils.getString(arguments, "param_content", "")


        mBinding.tvContentDiamondNumber.text = diamond.toString()
        // The total goes through the total_diamond_number format string rather than a plain
        // toString, unlike the cost above it.
        mBinding.tvTotalDiamondNumber.text = AppUtils.getFormattedString(R.string.total_diamond_number, totalDiamond)

        mBinding.tvContent.text = content
        val tvCancel = mBinding.tvCancel
        tvCancel.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvCancel) > 300L || tvCancel is Checkable) {
                ViewUtils.setLastClickTime(tvCancel, currentTimeMillis)
                dismiss()
            }
        }

        val tvConfirm = mBinding.tvConfirm
        tvConfirm.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Both buttons use this gate. A click passes only if more than 300 ms have passed
            // since the last accepted click on that view, or if the view is Checkable: 350 ms
            // passes, exactly 300 ms does not.
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvConfirm) > 300L || tvConfirm is Checkable) {
                ViewUtils.setLastClickTime(tvConfirm, currentTimeMillis)
                // The callback runs before dismiss; if no caller set onConfirm, confirm only
                // closes the sheet.
                onConfirm?.invoke()
                dismiss()
            }
        }

        mBinding.cbTip.setOnCheckedChangeListener(DiamondNotEnoughCheckListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_diamond_not_enough, container, false)

        mBinding = DiamondDialogBinding.bind(rootView)
        return mBinding.root
    }

    object DiamondNotEnoughDialogCreator {

        fun newInstance(diamond: Int, content: String, totalDiamond: Long): DiamondNotEnoughDialog {
            val dialog = DiamondNotEnoughDialog()
            dialog.arguments = bundleOf("param_diamond" to diamond, "param_content" to content, "param_total_diamond" to totalDiamond)
            return dialog
        }
    }

}
