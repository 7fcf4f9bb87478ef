/*
 * Relays a tap on an ItemImgModel01 row's icon to the model's onImgClick, with that icon and
 * imgUrl, and drops taps that come too soon after the last accepted one.
 */
package app.community

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.ImageItemBinding2
import app.view.lastClickTime
import app.view.setLastClickTime

class ImageClickListener(view: AppCompatImageView, val model: ItemImgModel01, val binding: ImageItemBinding2) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Repeat clicks within 300 ms are ignored; checkable views are never throttled
        if (now - view.lastClickTime > 300L || view is Checkable) {
            // Only accepted taps are stamped, so taps at 1000 and 1200 ms run once, and a third at
            // 1301 ms runs again.
            view.setLastClickTime(now)
            model.onImgClick.invoke(binding.ivIcon, model.imgUrl)
        }
    }
}
