/*
 * Bottom-sheet dialog from dialog_digital_avatar_give_up that offers to continue or give up, and
 * it takes no arguments. onCreate sets the BottomSheetDialog style, and onCreateView binds the
 * layout into mBinding before onViewCreated wires the two buttons.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.binding2.TrainExitDialogBinding
import app.view.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

class DigitalAvatarGiveUpDialog : BottomSheetDialogFragment() {

    /**
     * Invoked only by the give-up button; while null, give-up behaves like continue.
     */
    var onConfirm: (()->Unit)? = null

    lateinit var mBinding: TrainExitDialogBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvContinue = mBinding.tvContinue
        tvContinue.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Accepted when the last accepted click on this view is more than 300 ms old or the
            // view is Checkable. Continuing only closes the sheet.
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvContinue) > 300L || tvContinue is Checkable) {
                ViewUtils.setLastClickTime(tvContinue, currentTimeMillis)
                dismiss()
            }
        }

        val tvGiveUpTrain = mBinding.tvGiveUpTrain
        tvGiveUpTrain.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvGiveUpTrain) > 300L || tvGiveUpTrain is Checkable) {
                ViewUtils.setLastClickTime(tvGiveUpTrain, currentTimeMillis)
                // Dismiss is requested before onConfirm runs, the reverse of the diamond dialogs,
                // so the callback executes while the sheet is already closing.
                dismiss()
                onConfirm?.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_digital_avatar_give_up, container, false)

        mBinding = TrainExitDialogBinding.bind(rootView)
        return mBinding.root
    }

}
