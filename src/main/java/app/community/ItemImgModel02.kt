/*
 * Epoxy model for a two-image community row. Binding loads imgUrls[0] into ivIcon01 and imgUrls[1]
 * into ivIcon02 through the shared loader. Each icon then gets its own listener, which reports
 * taps with the matching view and URL.
 */
package app.community

import androidx.appcompat.widget.AppCompatImageView
import app.binding2.IconPairBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.core.ViewBindingEpoxyModel
import app.util2.ActionBinder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R

@EpoxyModelClass(layout = R.layout.item_community_img_02)
abstract class ItemImgModel02 : ViewBindingEpoxyModel<IconPairBinding>() {
    /**
     * The list needs at least two entries: binding reads indexes 0 and 1 and ignores the rest, so
     * a shorter list throws IndexOutOfBoundsException.
     */
    @EpoxyAttribute
    lateinit var imgUrls: List<String>

    @EpoxyAttribute
    lateinit var onImgClick: (AppCompatImageView, String) -> Unit

    override fun IconPairBinding.unbindBinding() {
    }

    override fun IconPairBinding.bindBinding() {
        SdkHolder.sdk.load(ivIcon01, imgUrls[0], ActionBinder.defaultConfig())
        // This icon gets a LayoutConfig left at the builder defaults, -1 for every number and
        // false for the flag.
        SdkHolder.sdk.load(ivIcon02, imgUrls[1], LayoutConfig.Builder().build())
        ivIcon01.setOnClickListener(MultiImageClickListener01(ivIcon01, this@ItemImgModel02, this))
        ivIcon02.setOnClickListener(MultiImageClickListener02(ivIcon02, this@ItemImgModel02, this))
    }


}
