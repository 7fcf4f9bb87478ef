/*
 * Click listener on an image view that dismisses the dialog, ignoring clicks within 300 ms of the
 * last accepted one.
 */
package app.userinfo

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

internal class ImageClickListener(
    private val view: ImageView,
    private val viewModel: ModifyUserInfoDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // 300ms 内的重复点击忽略
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            // The time is stored only on accepted clicks; Checkable views skip the time check
            // entirely.
            view.setLastClickTime(currentTime)
            viewModel.dismiss()
        }
    }
}
