/*
 * Creates and shows a loading dialog, storing it on the fragment so showLoading(false) can dismiss
 * it.
 */
package app.context

import app.dialog.LoadingDialog

class ShowLoadingRunnable(
    private val fragment: MemberFragment
) : Runnable {

    override fun run() {
        val dialog = LoadingDialog().apply {
            arguments = androidx.core.os.bundleOf("param:loading_content" to null)
        }
        fragment.loadingDialog = dialog
        val fragmentManager = fragment.childFragmentManager
        // A timestamp tag keeps tags distinct across shows.
        val tag = System.currentTimeMillis().toString()
        dialog.show(fragmentManager, tag)
    }
}
