/*
 * Shows a confirm dialog. Its texts travel in the fragment arguments, so they survive recreation,
 * while the confirm and cancel actions are plain fields the caller sets after newInstance.
 * onCreateView reads the arguments, fills the layout and wires both buttons through a shared 300
 * ms click guard. The actions are not saved, so after the system recreates the fragment the
 * buttons only close it.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.binding2.ConfirmDialogBinding2
import app.view.ViewUtils
import com.mkxzg.portrait.gallery.R

/**
 * The app's confirm dialog: a title, a cancel and a confirm button. Confirm runs [onConfirm],
 * cancel runs [onCancel]; each then closes the dialog. A null button text shows "cancel" / "ok".
 */
class ConfirmDialog : AppCompatDialogFragment() {

    /**
     * Argument keys. newInstance writes them and onCreateView reads them, so both must use these
     * same constants.
     */
    companion object {
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_CANCEL = "param_cancel"
        private const val PARAM_CONFIRM = "param_confirm"
        private const val PARAM_FLAGS = "param_flags"

        /** [flags] is kept in the arguments as the callers pass it. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            title: String?,
            cancelText: String? = null,
            confirmText: String? = null,
            flags: Int = 0
        ): ConfirmDialog = ConfirmDialog().apply {
            // Null texts are stored as null entries and fall back to the default labels when the
            // view is built.
            arguments = bundleOf(
                PARAM_TITLE to title,
                PARAM_CANCEL to cancelText,
                PARAM_CONFIRM to confirmText,
                PARAM_FLAGS to flags
            )
        }
    }

    /**
     * Runs just before the dialog closes on confirm. When it is null, confirm only closes the
     * dialog.
     */
    var onConfirm: (() -> Unit)? = null

    /**
     * Runs just before the dialog closes on cancel. When it is null, cancel only closes the
     * dialog.
     */
    var onCancel: (() -> Unit)? = null

    /** The same as [onConfirm]. */
    var onConfirmListener: (() -> Unit)?
        get() = onConfirm
        set(value) { onConfirm = value }

    /**
     * JvmName gives this function a Java name distinct from the onConfirm property's setter, which
     * has the same JVM signature.
     */
    @JvmName("setOnConfirmAction")
    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching (false), because the fragment attaches the returned root
        // itself.
        val binding = ConfirmDialogBinding2.bind(inflater.inflate(R.layout.dialog_delete_confirm, container, false))
        val args = arguments
        binding.titleView.text = args?.getString(PARAM_TITLE)
        // The layout's description line is always hidden here, so only the title shows.
        binding.tvDesc.visibility = View.GONE
        // An empty string also falls back: cancelText "" shows the cancel string resource.
        binding.cancelView.text = args?.getString(PARAM_CANCEL)?.takeUnless { TextUtils.isEmpty(it) } ?: getString(R.string.cancel)
        binding.confirmView.text = args?.getString(PARAM_CONFIRM)?.takeUnless { TextUtils.isEmpty(it) } ?: getString(R.string.ok)
        // The action runs before dismissAllowingStateLoss, which closes the dialog without
        // throwing even after state has been saved.
        binding.cancelView.setOnClickListener { clickOnce(it) { onCancel?.invoke(); dismissAllowingStateLoss() } }
        binding.confirmView.setOnClickListener { clickOnce(it) { onConfirm?.invoke(); dismissAllowingStateLoss() } }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clears the window's default background so only the layout's own shape shows. The window
        // exists by onStart.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Repeated clicks within 300 ms are dropped, as everywhere in the app.
    private inline fun clickOnce(view: View, action: () -> Unit) {
        val now = System.currentTimeMillis()
        // Example: with the last accepted click at 1000 ms, a click at 1200 ms is dropped and one
        // at 1301 ms runs. Checkable views always pass.
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            action()
        }
    }
}
