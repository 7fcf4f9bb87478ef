/*
 * Shows a refund confirmation dialog whose cancel and confirm buttons both dismiss it, with
 * confirm then calling onConfirm. Each button ignores clicks that come within 300 ms of its own
 * last accepted click, and ViewUtils keeps that time for each view.
 */
package app.refund.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import databinding.DialogRefundConfirmBinding
import app.view.ViewUtils
import app.ui3.BaseBindingDialogFragment

class RefundConfirmFragment : BaseBindingDialogFragment<DialogRefundConfirmBinding>() {

    /**
     * Set by the caller before the dialog shows; when it is null, confirm only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRefundConfirmBinding
            = DialogRefundConfirmBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 取消按钮 - 防抖
        val ivCancel = binding.ivCancel
        ivCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a click at 1250 ms after one accepted at 1000 ms is dropped, since 250 is
            // not over 300, but a Checkable view is never debounced.
            if (currentTimeMillis - ViewUtils.getLastClickTime(ivCancel) > 300L || ivCancel is Checkable) {
                ViewUtils.setLastClickTime(ivCancel, currentTimeMillis)
                dismiss()
            }
        }

        // 确定按钮 - 防抖
        val tvConfirm = binding.tvConfirm
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewUtils.getLastClickTime(tvConfirm) > 300L || tvConfirm is Checkable) {
                ViewUtils.setLastClickTime(tvConfirm, currentTimeMillis)
                dismiss()
                onConfirm?.invoke()
            }
        }
    }
}
