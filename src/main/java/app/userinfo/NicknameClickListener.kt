/*
 * Debounced confirm handler. It shows the loading overlay, then submits the typed nickname through
 * the dialog's view model with two callbacks: one dismisses the dialog and one hides the overlay.
 */
package app.userinfo

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.binding2.EditNickNameBinding
import app.view.ViewUtils

class NicknameClickListener(private val submitView: TextView, private val dialog: ModifyUserInfoDialog, private val binding: EditNickNameBinding) : View.OnClickListener {
    override fun onClick(view : View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms unless the view is checkable
        if (currentTimeMillis - ViewUtils.getLastClickTime(submitView) > 300 || submitView is Checkable) {
            ViewUtils.setLastClickTime(submitView, currentTimeMillis)
            ViewUtils.showView(dialog.binding.loading)
            // The overlay shown above stays visible until the view model calls the second lambda.
            // The first lambda dismisses the whole dialog instead.
            dialog.viewModel.submitSolution(binding.etInputNickName.text.toString(),  { dialog.dismiss() }, { ViewUtils.hideView(dialog.binding.loading) })
        }
    }
}
