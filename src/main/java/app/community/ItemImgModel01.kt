/*
 * Epoxy model for a one-image community row. Binding loads imgUrl twice: through ImageBinder into
 * ivBg, and through the shared SdkHolder loader into ivIcon. It then gives ivIcon an
 * ImageClickListener that reports taps through onImgClick.
 */
package app.community

import androidx.appcompat.widget.AppCompatImageView
import app.binding2.ImageItemBinding2
import app.config.SdkHolder
import app.core.ViewBindingEpoxyModel
import app.util2.ActionBinder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R
import app.util3.ImageBinder

@EpoxyModelClass(layout = R.layout.item_community_img_01)
abstract class ItemImgModel01 : ViewBindingEpoxyModel<ImageItemBinding2>() {
    @EpoxyAttribute
    lateinit var imgUrl: String

    @EpoxyAttribute
    lateinit var onImgClick: (AppCompatImageView, String) -> Unit

    override fun ImageItemBinding2.unbindBinding() {
    }

    /**
     * Both imgUrl and onImgClick must be set before binding, because reading an unset lateinit
     * throws.
     */
    override fun ImageItemBinding2.bindBinding() {
        ImageBinder.loadImage(ivBg, imgUrl)
        SdkHolder.sdk.load(ivIcon, imgUrl, ActionBinder.defaultConfig())
        ivIcon.setOnClickListener(ImageClickListener(ivIcon, this@ItemImgModel01, this))
    }
}
