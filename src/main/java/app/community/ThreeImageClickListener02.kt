/*
 * Handles taps on the second of three icons backed by an ImgModel03Base by handing ivIcon02 and
 * imgUrls[1] to onImgClick, after the per-view throttle.
 */
package app.community

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.IconTripleBinding
import app.view.lastClickTime
import app.view.setLastClickTime

class ThreeImageClickListener02(view: AppCompatImageView, val model: ImgModel03Base, val binding: IconTripleBinding) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Repeat clicks within 300 ms are ignored; checkable views are never throttled
        if (now - view.lastClickTime > 300L || view is Checkable) {
            view.setLastClickTime(now)
            // The URL is looked up when the tap arrives, so the model's list must hold index 1 at
            // that moment.
            model.onImgClick.invoke(binding.ivIcon02, model.imgUrls[1])
        }
    }

}
