/*
 * Bottom-sheet dialog that shows a diamond cost, the user's diamond total and a message, then lets
 * the user confirm or cancel. The creator object packs the three values into arguments. onCreate
 * sets the bottom-sheet style, onCreateView inflates dialog_diamond_consume and stores the
 * binding, and onViewCreated reads the arguments back into the views and attaches click handlers.
 * The confirm handler runs the caller-set onConfirm callback before dismissing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.os.bundleOf
import app.account.ImmersionBarHelper
import app.binding2.TipDialogBinding
import app.payment2.BundleUtils
import app.view.ViewUtils
import app.ui4.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

class DiamondConsumeDialog : BottomSheetDialogFragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Kept only in memory, not in arguments, so an instance the system recreates starts with null,
     * and confirm then just dismisses.
     */
    var onConfirm: (()->Unit)? = null

    lateinit var mBinding: TipDialogBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ImmersionBarHelper.initStatusBarFragmentDefault(this, true)

        val diamond = BundleUtils.getInt(arguments, "param_diamond", 0)
        // A missing arguments bundle gives 0L, and Bundle.getLong also returns 0L for an absent
        // key.
        val totalDiamond = arguments?.getLong("param_total_diamond") ?: 0L

        val content = BundleUtils.getString(arguments, "param_content", "")

        mBinding.titleView.text = content

        mBinding.diamondNumberView.text = diamond.toString()
        mBinding.totalDiamondNumberView.text = AppUtils.getFormattedString(R.string.total_diamond_number, totalDiamond)

        val cancelView = mBinding.cancelView
        cancelView.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a click accepted at 1000 ms stores that time. One at 1200 ms gives 200 and
            // is dropped without updating the time, and one at 1301 ms gives 301 and passes. A
            // Checkable view always passes.
            if (currentTimeMillis - ViewUtils.getLastClickTime(cancelView) > 300L || cancelView is Checkable) {
                ViewUtils.setLastClickTime(cancelView, currentTimeMillis)
                dismiss()
            }
        }

        val confirmView = mBinding.confirmView
        confirmView.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(confirmView) > 300L || confirmView is Checkable) {
                ViewUtils.setLastClickTime(confirmView, currentTimeMillis)
                onConfirm?.invoke()
                dismiss()
            }
        }

        mBinding.checkBox.setOnCheckedChangeListener(DiamondConsumeCheckListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the dialog is created, which DialogFragment does after onCreate.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_diamond_consume, container, false)

        // onViewCreated runs after this and reads mBinding, so this assignment is what initializes
        // the lateinit field before its first use.
        mBinding = TipDialogBinding.bind(rootView)
        return mBinding.root
    }

    object DiamondConsumeDialogCreator {

        fun newInstance(diamond: Int, content: String, totalDiamond: Long): DiamondConsumeDialog {
            val dialog = DiamondConsumeDialog()
            dialog.arguments = bundleOf(
                    "param_diamond" to diamond,
                    "param_total_diamond" to totalDiamond,
                    "param_content" to content)
            return dialog
        }
    }

}
