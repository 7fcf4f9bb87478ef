/*
 * Builds a plain AlertDialog with a fixed message and OK and Cancel buttons; OK starts the welfare
 * wallet through its launcher with the host activity, and Cancel only closes. create stores the
 * caller's page name in the arguments, which survive recreation, and from reads it back as an
 * empty string when it is missing.
 */
package app.earn

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity

/**
 * The purchase page's "earn" entry: offers free diamonds through the welfare wallet, which it opens
 * on confirm. "from" names the page that showed it.
 */
class DiamondEarnCrashDialog : DialogFragment() {

    val from: String
        get() = arguments?.getString(PARAM_FROM).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.lay_tv_share_cash)
            .setPositiveButton(R.string.ok) { _, _ -> WelfareWalletActivity.Launcher.start(activity) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val PARAM_FROM = "param:from"

        @JvmStatic
        fun create(from: String): DiamondEarnCrashDialog =
            DiamondEarnCrashDialog().apply { arguments = bundleOf(PARAM_FROM to from) }
    }
}
