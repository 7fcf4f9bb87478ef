/*
 * When the state view inflates its error layout, wires the retry view to reload the fragment's
 * templates.
 */
package app.user.template

import android.view.View
import android.widget.Checkable
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R
import app.view.ViewUtils

/**
 * 监听缺省图布局inflate
 */
class StateInflateListener(private val fragment: UserTemplateFragment) : StateView.OnInflateListener {

    override fun onInflate(layoutResId: Int, view: View) {
        when (layoutResId) {
            R.layout.common_error_layout -> {
                // 发起重试
                val tvRetry: View = view.findViewById(R.id.tv_retry)!!
                tvRetry.setOnClickListener {// 设置点击事件防止多次点击
                    val now = System.currentTimeMillis()
                    // Taps within 300 ms of the last recorded one are dropped unless the view is
                    // Checkable. If the last tap was at 1000 ms, a tap at 1200 is ignored and one
                    // at 1301 reloads.
                    if (now - ViewUtils.getLastClickTime(tvRetry) > 300 || tvRetry is Checkable) {
                        ViewUtils.setLastClickTime(tvRetry, now)
                        fragment.viewModel.getTemplates(fragment.bizId)
                    }
                }
            }
        }
    }
}
