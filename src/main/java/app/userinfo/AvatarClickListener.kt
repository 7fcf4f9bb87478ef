/*
 * Debounces taps on the avatar image and, for each tap that gets through, asks the owning
 * ModifyUserInfoDialog to open its image picker.
 */
package app.userinfo

import android.view.View
import android.widget.Checkable
import com.google.android.material.imageview.ShapeableImageView
import app.view.ViewUtils

class AvatarClickListener(private val clickedView: ShapeableImageView, private val dialog: ModifyUserInfoDialog) : View.OnClickListener {
    override fun onClick(view : View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms unless the view is checkable
        if (currentTimeMillis - ViewUtils.getLastClickTime(clickedView) > 300 || clickedView is Checkable) {
            // The time is recorded before the picker opens, so a second tap within 300 ms is
            // dropped.
            ViewUtils.setLastClickTime(clickedView, currentTimeMillis)
            dialog.showImagePicker()
        }
    }
}
