/*
 * Runs one of two deferred actions chosen by kind. Kind 0 shows a loading dialog on the target
 * fragment and keeps it in loadingDialog. Any other kind calls target as a no-argument function.
 */
package app.context

import androidx.core.os.bundleOf
import app.dialog.LoadingDialog

internal class DeferredRunner(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val init = target as BaseMemberFragment
                init.apply {
                    val dialog = LoadingDialog().apply {
                        arguments = bundleOf("param:loading_content" to null)
                    }
                    loadingDialog = dialog
                    // The millisecond timestamp gives each shown dialog its own tag.
                    dialog.show(childFragmentManager, "${System.currentTimeMillis()}")
                }
            }
            else -> {
                val callback = target as () -> Unit
                callback.invoke()
            }
        }
    }

}
