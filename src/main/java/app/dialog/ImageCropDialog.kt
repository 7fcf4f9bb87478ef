/*
 * Shows a two-button confirm dialog. The factory packs the four texts into the fragment arguments,
 * onCreateView reads them back into the bound layout and wires both buttons, and onStart clears
 * the window background. Callers assign onConfirm, onCancel or onPositiveClick after creating it;
 * a callback left null is skipped, but the tap still closes the dialog.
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
 * A message dialog with a title, a content text, a cancel and a confirm button, read from the
 * arguments "param_title", "param_content", "param_cancel" and "param_confirm". Confirm runs
 * [onConfirm], cancel runs [onCancel]; each then closes the dialog. An empty content hides it.
 */
class ImageCropDialog : AppCompatDialogFragment() {

    companion object ImageCropDialogFactory {
        const val PARAM_TITLE = "param_title"
        const val PARAM_CONTENT = "param_content"
        const val PARAM_CANCEL = "param_cancel"
        const val PARAM_CONFIRM = "param_confirm"

        /** [primaryText] is the cancel button, [secondaryText] the confirm button. */
        @JvmStatic
        fun newInstance(title: String?, content: String?, primaryText: String?, secondaryText: String?): ImageCropDialog =
            ImageCropDialog().apply {
                // Arguments survive recreation of the fragment, so the texts come back; null texts
                // are stored as null, and the button labels then fall back to defaults.
                arguments = bundleOf(
                    PARAM_TITLE to title,
                    PARAM_CONTENT to content,
                    PARAM_CANCEL to primaryText,
                    PARAM_CONFIRM to secondaryText
                )
            }

        @JvmStatic
        fun createDialog(title: String?, content: String?, cancelText: String?, confirmText: String?): ImageCropDialog =
            newInstance(title, content, cancelText, confirmText)
    }

    /**
     * These are plain fields, not arguments, so a fragment recreated by the system starts with
     * both callbacks null.
     */
    var onConfirm: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    /** The same as [onConfirm]. */
    var onPositiveClick: (() -> Unit)?
        get() = onConfirm
        set(value) { onConfirm = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConfirmDialogBinding2.bind(inflater.inflate(R.layout.dialog_delete_confirm, container, false))
        val args = arguments
        binding.titleView.text = args?.getString(PARAM_TITLE)
        val content = args?.getString(PARAM_CONTENT)
        binding.tvDesc.text = content
        binding.tvDesc.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        // Example: newInstance(t, c, "", null) shows the app's cancel and ok strings on the two
        // buttons.
        binding.cancelView.text = args?.getString(PARAM_CANCEL)?.takeUnless { TextUtils.isEmpty(it) } ?: getString(R.string.cancel)
        binding.confirmView.text = args?.getString(PARAM_CONFIRM)?.takeUnless { TextUtils.isEmpty(it) } ?: getString(R.string.ok)
        // The callback runs before closing; dismissAllowingStateLoss does not throw when the
        // activity's state is already saved.
        binding.cancelView.setOnClickListener { clickOnce(it) { onCancel?.invoke(); dismissAllowingStateLoss() } }
        binding.confirmView.setOnClickListener { clickOnce(it) { onConfirm?.invoke(); dismissAllowingStateLoss() } }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Repeated clicks within 300 ms are dropped, as everywhere in the app.
    private inline fun clickOnce(view: View, action: () -> Unit) {
        val now = System.currentTimeMillis()
        // Example: a tap 200 ms after the last accepted one is dropped, and one after 350 ms runs;
        // Checkable views skip the check.
        if (now - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            // The time is recorded only when the action runs, so dropped taps do not extend the
            // wait.
            ViewUtils.setLastClickTime(view, now)
            action()
        }
    }
}
