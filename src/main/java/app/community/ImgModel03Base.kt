/*
 * Epoxy model base for a row of three icons. Binding loads the first three URLs into the icons and
 * gives each icon its own listener, which reports the view and URL through onImgClick. Both
 * attributes are lateinit and must be set before bind.
 */
package app.community

import androidx.appcompat.widget.AppCompatImageView
import app.config.ImageConfigs
import app.core.ViewBindingEpoxyModel
import app.binding2.IconTripleBinding
import app.image.ImageLoaders
import app.config.LayoutConfig as ImageOptions
import app.loader.ImageLoader
import com.airbnb.epoxy.EpoxyAttribute

abstract class ImgModel03Base : ViewBindingEpoxyModel<IconTripleBinding>() {

  override fun IconTripleBinding.bindBinding() {
    val imageLoader: ImageLoader = ImageLoaders.loader
    // The first icon uses ImageConfigs.defaultConfig(), while the other two use a LayoutConfig
    // built with no options set.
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
    // New listeners are built on every bind and capture this model, so a recycled view reports the
    // latest model's data.
    ivIcon01.setOnClickListener(ThreeImageClickListener01(ivIcon01, this@ImgModel03Base, this))
    ivIcon02.setOnClickListener(ThreeImageClickListener02(ivIcon02, this@ImgModel03Base, this))
    ivIcon03.setOnClickListener(ThreeImageClickListener03(ivIcon03, this@ImgModel03Base, this))
  }

  override fun IconTripleBinding.unbindBinding() {
    // Nothing to release.
  }

  /**
   * Needs at least three entries; entry n feeds icon n+1.
   */
  @EpoxyAttribute
  lateinit var imgUrls: List<String>

  @EpoxyAttribute
  lateinit var onImgClick: (AppCompatImageView, String) -> Unit
}
