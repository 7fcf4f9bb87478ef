/*
 * Shows a bottom sheet of actions for one UserTemplateModel read from the fragment arguments. The
 * model's status decides which of tvOnShelf, tvRemoveShelf, tvEdit and tvDelete are made visible.
 * Each of those rows, behind a 300 ms repeat-tap guard, dismisses the sheet and then invokes its
 * own listener. cancelText only dismisses. Listeners are public vars that callers assign on the
 * instance.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.view.isVisible
import app.model.UserTemplateModel
import app.binding2.ActionSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R
import app.view.ViewUtils

//创作助手弹框
class TemplateHandleDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. onViewCreated relies on that order.
     */
    lateinit var mBinding: ActionSheetBinding
    /**
     * Each of these four listeners may be null. A tap on that row then only dismisses the sheet.
     */
    var onShelfClickListener: (() -> Unit)? = null
    var removeShelfClickListener: (() -> Unit)? = null
    var deleteClickListener: (() -> Unit)? = null
    var editClickListener: (() -> Unit)? = null

    /**
     * Read once, on first access, from the "param_template_model" argument. It is null when there
     * are no arguments or the key is absent.
     */
    private val templateModel: UserTemplateModel? by lazy {
        arguments?.getParcelable("param_template_model")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding =
            ActionSheetBinding.bind(inflater.inflate(R.layout.dialog_template_handle, container, false))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each branch only sets rows visible, never hidden. A null model, or a status other than
        // 0, 1, 2 or 4, leaves every row as the layout inflated it.
        when (templateModel?.status) {
            DEFAULT_STATE -> {
                // For status 0, tvOnShelf and tvEdit are shown only when banResult is null or
                // empty. Example: with a non-empty banResult, only tvDelete is turned on.
                mBinding.tvOnShelf.isVisible = templateModel?.banResult.isNullOrEmpty()
                mBinding.tvEdit.isVisible = templateModel?.banResult.isNullOrEmpty()
                mBinding.tvDelete.isVisible = true
            }
            2 -> {
                //未上架
                mBinding.tvOnShelf.isVisible = true
                mBinding.tvEdit.isVisible = true
                mBinding.tvDelete.isVisible = true
            }
            1 -> {
                //已上架
                mBinding.tvRemoveShelf.isVisible = true
                mBinding.tvEdit.isVisible = true
                mBinding.tvDelete.isVisible = true
            }
            // For status 4, tvDelete is the only row turned on.
            4 -> {
                mBinding.tvDelete.isVisible = true
            }
        }

        //300毫秒内的重复点击不响应
        val tvOnShelf = mBinding.tvOnShelf
        tvOnShelf.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with a stored time of 5000, a tap at 5200 (difference 200) is dropped,
            // while one at 5301 (301) goes through. Checkable views bypass the time check.
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvOnShelf) > 300L || tvOnShelf is Checkable) {
                ViewUtils.setLastClickTime(tvOnShelf, currentTimeMillis)
                dismiss()
                // The callback fires after dismiss() and is skipped if no listener is set.
                onShelfClickListener?.invoke()
            }
        }

        val tvRemoveShelf = mBinding.tvRemoveShelf
        tvRemoveShelf.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvRemoveShelf) > 300L || tvRemoveShelf is Checkable) {
                ViewUtils.setLastClickTime(tvRemoveShelf, currentTimeMillis)
                dismiss()
                // Dismisses first, then calls removeShelfClickListener if one is set.
                removeShelfClickListener?.invoke()
            }
        }

        val tvEdit = mBinding.tvEdit
        tvEdit.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvEdit) > 300L || tvEdit is Checkable) {
                ViewUtils.setLastClickTime(tvEdit, currentTimeMillis)
                dismiss()
                // Dismisses first, then calls editClickListener if one is set.
                editClickListener?.invoke()
            }
        }

        val tvDelete = mBinding.tvDelete
        tvDelete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvDelete) > 300L || tvDelete is Checkable) {
                ViewUtils.setLastClickTime(tvDelete, currentTimeMillis)
                dismiss()
                // Dismisses first, then calls deleteClickListener if one is set.
                deleteClickListener?.invoke()
            }
        }

        val cancelText = mBinding.cancelText
        cancelText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(cancelText) > 300L || cancelText is Checkable) {
                ViewUtils.setLastClickTime(cancelText, currentTimeMillis)
                // Cancel runs only dismiss() and invokes no callback.
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Compared against templateModel.status in onViewCreated. The other status values there
         * are written as the literals 1, 2 and 4.
         */
        const val DEFAULT_STATE = 0
    }


}
