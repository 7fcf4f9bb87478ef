/*
 * Dialog fragment base that, once its view exists, turns the dialog window into an undimmed,
 * transparent, padding-free full-screen surface with cancelling disabled. Its FileMarker
 * annotation makes LoadingDialog.onDestroy release the ImmersionBar state for the dialog.
 */
package app.ui3

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.account.ImmersionBarHelper
import androidx.viewbinding.ViewBinding
import marker.FileMarker

@FileMarker
abstract class BaseBindingDialogFragment<VB : ViewBinding>: LoadingDialog<VB>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each step below is skipped while dialog is null.
        dialog?.window?.setWindowAnimations(WINDOW_ANIMATION_NONE)
        ImmersionBarHelper.initStatusBarFragmentDefault(this)
        // Cancelling is turned off here; dismissDialog turns it back on before calling dismiss().
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener(CancelListener())
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // A dim of 0 leaves whatever is behind the dialog undarkened, and with the
            // MATCH_PARENT sizes the content covers the whole window.
            layoutParams.dimAmount = 0.0f
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

    }

    companion object {
        const val WINDOW_ANIMATION_NONE = 0
    }
}
