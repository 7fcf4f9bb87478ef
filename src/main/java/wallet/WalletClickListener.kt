/*
 * One click listener serves two kinds of owner, chosen by tag. Tag 0 treats the owner as the
 * wallet activity, and any other tag treats it as a TextInputPanel; an owner of the wrong type
 * throws ClassCastException.
 */
package wallet

import android.view.View
import app.ui2.TextInputPanel
import com.valnonix.ai.camera.ui.wallet.WelfareWalletActivity

class WalletClickListener(
    private val tag: Int,
    private val owner: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 closes the wallet screen, any other tag clears the input
        when (tag) {
            0 -> {
                val activity = owner as WelfareWalletActivity
                activity.finish()
            }
            else -> {
                val wallet = owner as TextInputPanel
                wallet.editText?.let { binding ->
                    binding.text?.clear()
                    // refresh runs only when the panel has an edit text.
                    wallet.refresh()
                }
            }
        }
    }
}
