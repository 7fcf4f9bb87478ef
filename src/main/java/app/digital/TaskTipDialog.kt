/*
 * Shows a task tip as a bottom sheet. onCreate applies the custom sheet style, and onCreateView
 * inflates the layout and stores the binding. onViewCreated then fills the content, tip text and
 * icon from the arguments and wires the buttons. Cancel only dismisses the sheet; confirm
 * dismisses it and then calls onConfirm.
 */
package app.digital

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.TaskDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R
import app.config.LayoutConfig
import app.config.SdkHolder
import ext.click

class TaskTipDialog : BottomSheetDialogFragment() {

    companion object {
        const val MODE_NONE = 0
    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: TaskDialogBinding

    /**
     * Not kept across fragment recreation, so it is null on a recreated instance until it is set
     * again.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without arguments, the texts and icon keep the layout's defaults. A missing key becomes
        // an empty string.
        val b = arguments
        if (b != null) {
            mBinding.contentText.text = b.getString("param:content") ?: ""
            mBinding.prepareTipsText.text = b.getString("param:image_tip_text") ?: ""
            SdkHolder.load(
                mBinding.ivTaskIcon,
                b.getString("param:image_url") ?: "",
                LayoutConfig.Builder().build()
            )
        }

        mBinding.cancelText.click {
            dismiss()
        }

        mBinding.confirmText.click {
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = TaskDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_make_train_task_default,
                container,
                false
            )
        )
        return mBinding.root
    }
}
