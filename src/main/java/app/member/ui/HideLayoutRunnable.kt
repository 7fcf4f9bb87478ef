package app.member.ui

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Hides the network error toast layout.
 */
internal class HideLayoutRunnable(
    private val layout: ConstraintLayout,
) : Runnable {

    override fun run() {
        layout.visibility = android.view.View.GONE
    }
}
