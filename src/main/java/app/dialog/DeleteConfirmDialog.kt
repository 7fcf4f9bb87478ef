/*
 * Shows a confirmation dialog whose title and optional description come from string arguments,
 * built on a generic binding dialog base that asks for an inflater function. The base gets
 * DeleteConfirmBindingInflater, which inflates dialog_delete_confirm and binds it. onViewCreated
 * then fills in the texts and gives the confirm and cancel buttons listener objects that receive
 * the button and this dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ConfirmDialogBinding2 as DialogDeleteConfirmBinding
import app.ui3.BaseBindingDialogFragment
import com.mkxzg.portrait.gallery.R

class DeleteConfirmDialog : BaseBindingDialogFragment<DialogDeleteConfirmBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogDeleteConfirmBinding {
        return DeleteConfirmBindingInflater
    }

    /**
     * Inflates with attachToRoot false and adds the view itself, so attach = true needs a non-null
     * group or the !! throws.
     */
    object DeleteConfirmBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogDeleteConfirmBinding {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): DialogDeleteConfirmBinding {
            val rootView = inflater.inflate(R.layout.dialog_delete_confirm, group, false)
            if (attach) {
                group!!.addView(rootView)
            }
            return DialogDeleteConfirmBinding.bind(rootView)
        }
    }

    /**
     * Plain nullable callback that stays null until a caller assigns it.
     */
    var onConfirm: (()->Unit)? = null

    companion object {

        const val ZERO = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val content = arguments?.getString("param:delete_content")
        val contentDesc = arguments?.getString("param:delete_content_desc")

        if (content != null) {
            binding.titleView.text = content
        }

        // Null leaves the description as laid out, an empty string hides it with GONE, and any
        // other text shows it.
        if (contentDesc != null) {
            binding.tvDesc.visibility = if (contentDesc.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvDesc.text = contentDesc
        }

        binding.confirmView.setOnClickListener(ActionClickListener(binding.confirmView, this))
        binding.cancelView.setOnClickListener(DismissActionClickListener(binding.cancelView, this))
    }

}
