/*
 * Epoxy model base for a four-icon layout. Each URL is drawn twice: once as a background through
 * ImageBinder and once as an icon through the shared loader. Each icon then gets its own listener,
 * which reports the view and URL through onImgClick.
 */
package app.community

import androidx.appcompat.widget.AppCompatImageView
import app.util3.ImageBinder
import app.config.ImageConfigs
import app.core.ViewBindingEpoxyModel
import app.binding2.IconGridBinding
import app.image.ImageLoaders
import app.config.LayoutConfig as ImageOptions
import app.loader.ImageLoader
import com.airbnb.epoxy.EpoxyAttribute

abstract class ImgModel04Base : ViewBindingEpoxyModel<IconGridBinding>() {

    override fun IconGridBinding.bindBinding() {
        // Index i feeds both the background and the icon of the same slot, so imgUrls needs at
        // least four entries.
        ImageBinder.loadBackground(ivBg01, imgUrls[0])
        ImageBinder.loadBackground(ivBg02, imgUrls[1])
        ImageBinder.loadBackground(ivBg03, imgUrls[2])
        ImageBinder.loadBackground(ivBg04, imgUrls[3])

        val imageLoader: ImageLoader = ImageLoaders.loader
        // Only the first icon uses ImageConfigs.defaultConfig(); the other three use a
        // LayoutConfig built with no options set.
        imageLoader.load(
            ivIcon01,
            imgUrls[0],
            ImageConfigs.defaultConfig()
        )
        imageLoader.load(
            ivIcon02,
            imgUrls[1],
            ImageOptions.Builder().build()
        )
        imageLoader.load(
            ivIcon03,
            imgUrls[2],
            ImageOptions.Builder().build()
        )
        imageLoader.load(
            ivIcon04,
            imgUrls[3],
            ImageOptions.Builder().build()
        )

        // Listeners are recreated on every bind and capture this model, so a rebound view reports
        // the current model's URLs and callback.
        ivIcon01.setOnClickListener(Icon01ClickListener(ivIcon01, this@ImgModel04Base, this))
        ivIcon02.setOnClickListener(Icon02ClickListener(ivIcon02, this@ImgModel04Base, this))
        ivIcon03.setOnClickListener(Icon03ClickListener(ivIcon03, this@ImgModel04Base, this))
        ivIcon04.setOnClickListener(Icon04ClickListener(ivIcon04, this@ImgModel04Base, this))
    }

    override fun IconGridBinding.unbindBinding() {
        // Nothing to release.
    }

    @EpoxyAttribute
    lateinit var imgUrls: List<String>

    /**
     * Receives the tapped icon view and its URL; it must be set before binding because it is
     * lateinit.
     */
    @EpoxyAttribute
    lateinit var onImgClick: (AppCompatImageView, String) -> Unit
}
