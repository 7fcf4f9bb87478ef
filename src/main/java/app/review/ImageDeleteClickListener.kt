package app.review

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

/**
 * 删除图片点击交互
 */
class ImageDeleteClickListener(private val view: ImageView, private val adapter: PublishImageAdapter, private val item: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curTime = System.currentTimeMillis()
        if (curTime - getLastClickTime(view) > 300 || view is Checkable) {
            setLastClickTime(view, curTime)
            if (adapter.itemCount > 1) {
                // The item, not a bound position: a drag moves rows without binding them again.
                adapter.items.remove(item)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
