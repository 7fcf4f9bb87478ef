/*
 * Builds, wires and shows a ConfirmDialog in one call. onConfirm comes last, so it can be passed
 * as a trailing lambda while the texts keep their defaults.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmDialog
import com.mkxzg.portrait.gallery.R

/**
 * Shows the app's confirm dialog (app.dialog.ConfirmDialog) over [activity]: confirm runs
 * [onConfirm], cancel runs [onCancel]; either closes the dialog. The texts default to the app's
 * own strings.
 */
fun showConfirmDialog(
    activity: FragmentActivity,
    onCancel: () -> Unit,
    title: String = activity.getString(R.string.guide_confirm_title),
    cancelText: String = activity.getString(R.string.cancel),
    confirmText: String = activity.getString(R.string.ok),
    onConfirm: () -> Unit
) {
    val dialog = ConfirmDialog.newInstance(title, cancelText, confirmText)
    dialog.onCancel = onCancel
    dialog.onConfirm = onConfirm
    // Adds the dialog under the fixed tag ConfirmDialog, which findFragmentByTag can use to find
    // it later.
    dialog.show(activity.supportFragmentManager, "ConfirmDialog")
}
