/*
 * Wires the retry button of the common error layout each time the StateView inflates it. Taps
 * reach LoadingStateAdapter.retryAction through the same 300 ms double-tap filter used elsewhere.
 */
package income.ui

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R

class StateInflateListener(private val adapter: LoadingStateAdapter) : StateView.OnInflateListener {
    /**
     * Only the common error layout gets a listener; loading, empty or other inflated layouts are
     * left alone.
     */
    override fun onInflate(viewResId: Int, inflatedView: View) {
        //通用错误页面的重试按钮点击
        if (viewResId == R.layout.common_error_layout) {
            // The error layout has to contain tv_retry; a missing id fails here.
            val view: View = inflatedView.findViewById<View>(R.id.tv_retry)!!
            view.setOnClickListener(RetryClickListener(view, adapter))
        }
    }

    class RetryClickListener(private val view: View, val adapter: LoadingStateAdapter) : View.OnClickListener {
        override fun onClick(v: View) {
            val curTime = System.currentTimeMillis()
            //2次点击交互时间小于300毫秒的忽略
            if (curTime - view.getLastClickTime() > 300 || view is Checkable) {
                view.setLastClickTime(curTime)
                // retryAction is read at tap time, so an action set by setLoadRetry after
                // inflation is still used, and null means nothing happens.
                with(adapter) {
                    //触发重试
                    retryAction?.invoke()
                }
            }
        }
    }
}
