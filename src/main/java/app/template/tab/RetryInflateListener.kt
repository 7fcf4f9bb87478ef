/*
 * Wires the retry button of a StateView error layout to reload the owning fragment's tabs,
 * dropping taps under 300 ms apart.
 */
package app.template.tab

import android.view.View
import android.widget.Checkable
import app.view.ViewUtils
import com.github.nukc.stateview.StateView
import com.mkxzg.portrait.gallery.R

class RetryInflateListener constructor(val fragment: TemplateTabFragment) : StateView.OnInflateListener {

    override fun onInflate(layoutId: Int, view: View?) {
        if (layoutId == R.layout.common_error_layout) {
            // Stops here if the inflated view is null or has no retry button.
            val tv_Retry = view?.findViewById<View>(R.id.tv_retry) ?: return
            tv_Retry.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis();
                    val lastTime = ViewUtils.getLastClickTime(tv_Retry);
                    // Example: a last tap at 1000 ms and a new one at 1200 ms differ by 200, so
                    // the tap is dropped. A Checkable view always passes.
                    if (nowTime - lastTime > 300L || tv_Retry is Checkable) {
                        ViewUtils.setLastClickTime(tv_Retry, nowTime);
                        // 刷新数据
                        fragment.reloadTabs()
                    }
                }
            })
        }
    }


}
