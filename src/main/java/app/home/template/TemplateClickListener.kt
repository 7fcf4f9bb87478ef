/*
 * Forwards taps on a template card to the model's onItemClick with its current uiState, dropping
 * repeat taps within 300 ms unless the view is Checkable.
 */
package app.home.template

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import app.view.ViewUtils

class TemplateClickListener(
    view: LinearLayoutCompat,
    val model: TemplateItemBase
) : View.OnClickListener {
    val view: View = view

    /**
     * 记录上一次点击的时间戳
     */
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val lastClickTime = ViewUtils.getLastClickTime(view)
        // Checkable views always skip the debounce.
        if (now - lastClickTime > 300 || view is Checkable) {
            ViewUtils.setLastClickTime(view, now)
            // 执行点击回调
            model.onItemClick(model.uiState)
        }

    }
}
