/*
 * Click handler that starts a two-step dialog chain after the 300 ms click check. A rule dialog
 * opens first, and only its confirm callback shows the picture-source dialog. Its two options
 * start the camera and gallery permission requests. Both dialogs are shown on the fragment's child
 * fragment manager, tagged with the current time in milliseconds.
 */
package app.digital.detect2

import android.view.View
import android.widget.Checkable
import ui.dialog.CreativeRuleDialogFragment
import app.dialog.SelectPicDialog
import app.view.ViewUtils

/**
 * 先显示规则弹窗，同意后打开图片选择弹窗
 */
class OpenPickerClickListener(
    private val view: View,
    private val fragment: FaceDetectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
            ViewUtils.setLastClickTime(view, currentTimeMillis)

            CreativeRuleDialogFragment().apply {
                onConfirmListener = {
                    val picDialog = SelectPicDialog().apply {
                        // Each request gets the picker dialog itself and the fragment.
                        onFirstOptionClick = CameraPermissionRequest(this, fragment)
                        onSecondOptionClick = GalleryPermissionRequest(this, fragment)
                    }
                    picDialog.show(fragment.childFragmentManager, System.currentTimeMillis().toString())
                }
            }.show(fragment.childFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
