package app.community

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.IconTripleBinding
import click.invokeViewClick
import click.recordViewClickTime

class ThreeImageClickListener02(view: AppCompatImageView, val model: ImgModel03Base, val binding: IconTripleBinding) : View.OnClickListener {
    val view: View = view

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Repeat clicks within 300 ms are ignored; checkable views are never throttled
        if (now - view.invokeViewClick > 300L || view is Checkable) {
            view.recordViewClickTime(now)
            // Reports the second URL; imgUrls needs at least two entries.
            model.onImgClick.invoke(binding.ivIcon02, model.imgUrls[1])
        }
    }

}
