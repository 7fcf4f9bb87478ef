/*
 * Shows a bottom sheet with delete and cancel, wiring both buttons in onViewCreated behind a 300
 * ms repeat guard that ViewUtils keeps per view. The binding lives only between onCreateView and
 * onDestroyView. Delete leaves the sheet open, and closing it is up to onConfirm.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.account.ImmersionBarHelper
import app.binding2.DeleteConfirmBinding
import app.view.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mkxzg.portrait.gallery.R

/**
 * Bottom sheet with "delete" and "cancel" for a record. Delete runs [onConfirm] (which decides
 * whether to ask again); cancel closes the sheet.
 */
class DeleteBottomDialog() : BottomSheetDialogFragment() {

    /**
     * Convenience constructor. The empty primary constructor is the one used when the fragment is
     * recreated, and onConfirm is then null.
     */
    constructor(onConfirm: () -> Unit) : this() {
        this.onConfirm = onConfirm
    }

    /**
     * When null, the delete button does nothing.
     */
    var onConfirm: (() -> Unit)? = null

    private var binding: DeleteConfirmBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeleteConfirmBinding.bind(inflater.inflate(R.layout.dialog_delete_bottom, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is styled before the buttons are wired.
        ImmersionBarHelper.initStatusBarFragmentDefault(this, true)
        val binding = binding ?: return
        binding.deleteView.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            // Example: after an accepted tap at 2000 ms, a tap at 2250 ms is ignored and one at
            // 2301 ms runs onConfirm.
            if (now - ViewUtils.getLastClickTime(v) > 300 || v is Checkable) {
                ViewUtils.setLastClickTime(v, now)
                onConfirm?.invoke()
            }
        }
        binding.cancelView.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            if (now - ViewUtils.getLastClickTime(v) > 300 || v is Checkable) {
                ViewUtils.setLastClickTime(v, now)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the views past their lifetime.
        binding = null
    }
}
