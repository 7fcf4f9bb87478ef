/*
 * Handles the StateView's inflation of the common error layout by wiring its retry button. A click
 * launches the activity ViewModel's loadFeeds(1) in the activity's lifecycleScope. Other inflated
 * layouts are left untouched.
 */
package app.withdraw.ui

import android.view.View
import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import com.valnonix.ai.camera.ui.coin.WithdrawDetailActivity
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.launch
import app.view.ViewUtils

class RetryStateListener(private val activity: WithdrawDetailActivity) : StateView.OnInflateListener {
    override fun onInflate(layoutId: Int, view: View) {
        if (layoutId == R.layout.common_error_layout) {
            // With the !!, an error layout that lacks tv_retry throws here.
            val retryView = view.findViewById<View>(R.id.tv_retry)!!
            retryView.setOnClickListener {
                // 300ms 内的重复点击被忽略（Checkable 控件除外）
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ViewUtils.getLastClickTime(retryView) > 300L || retryView is Checkable) {
                    ViewUtils.setLastClickTime(retryView, currentTimeMillis)
                    activity.lifecycleScope.launch { activity.viewModel.loadFeeds(1) }
                }
            }
        }
    }
}
