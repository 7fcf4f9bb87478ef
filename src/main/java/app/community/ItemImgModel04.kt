/*
 * Concrete Epoxy model that supplies item_community_img_04 as the four-icon layout.
 */
package app.community

import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R

@EpoxyModelClass
abstract class ItemImgModel04 : ImgModel04Base() {

    override fun getDefaultLayout() = R.layout.item_community_img_04
}
