/*
 * Opens the user feedback form in the app's web view screen when the item is tapped. The screen is
 * titled with the user_feedback string, and "user_center" is passed as the last argument. Taps
 * within 300 ms of the last accepted one are dropped unless the view is Checkable.
 */
package ui.mine.vip

import android.view.View
import android.widget.Checkable
import app.ui4.getString2
import app.view.lastClickTime
import com.dravitro.common.base.WebViewActivity
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView
import com.mkxzg.portrait.gallery.R

/**
 * 用户反馈
 */
class FeedbackClickListener(
    view: MineFuncItemView,
    private val fragment: VipFragment
) : View.OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = this.view.lastClickTime
        if (currentTime - lastClickTime > 300L || this.view is Checkable) {
            this.view.lastClickTime = currentTime
            val pMineFuncItemView = this.view as MineFuncItemView
            // fragment.context is passed here without a check, so it may be null.
            WebViewActivity.WebViewLauncher.startWithTitle(
                fragment.context,
                "https://feedback.example/share/form",
                getString2(R.string.user_feedback), "user_center"
            )
        }
    }
}
