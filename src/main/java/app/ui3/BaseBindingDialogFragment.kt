package app.ui3

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.account.ImmersionBarHelper
import l3.a_2
import marker.FileMarker

@FileMarker
abstract class BaseBindingDialogFragment<VB : a_2>: LoadingDialog<VB>() {
    override fun J(view: View, savedInstanceState: Bundle?) {
        super.J(view, savedInstanceState)
        // Each step below is skipped while h0 is null.
        h0?.window?.setWindowAnimations(WINDOW_ANIMATION_NONE)
        ImmersionBarHelper.initImmersionBar(this, false, 3)
        // Cancelling is turned off here; dismissDialog turns it back on before calling Y().
        h0?.setCanceledOnTouchOutside(false)
        h0?.setCancelable(false)
        h0?.setOnCancelListener(CancelListener())
        h0?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        h0?.window?.let { window ->
            val layoutParams = window.attributes
            // No dimming and a match-parent size, together with the transparent decor set above.
            layoutParams.dimAmount = 0.0f
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        h0?.window?.decorView?.setPadding(0, 0, 0, 0)

    }

    companion object {
        const val WINDOW_ANIMATION_NONE = 0
    }
}
