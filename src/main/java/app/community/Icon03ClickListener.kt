/*
 * Forwards taps on the grid's third icon to onImgClick with ivIcon03 and the third URL, dropping
 * taps that come within 300 ms of the last accepted one.
 */
package app.community

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.IconGridBinding
import app.view.ViewUtils

class Icon03ClickListener(view: AppCompatImageView, private val model: ImgModel04Base, private val binding: IconGridBinding) :
    OnClickListener {
    private val view: View = view

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms; checkable views always pass.
        if (currentTimeMillis - ViewUtils.lastClickTime(this.view) > 300L || this.view is Checkable)
        {
            ViewUtils.setLastClickTime(this.view, currentTimeMillis)
            // imgUrls must hold at least three entries, or indexing throws here at tap time
            // instead of at bind time.
            model.onImgClick.invoke(binding.ivIcon03, model.imgUrls[2])
        }
    }
}
