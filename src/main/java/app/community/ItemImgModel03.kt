/*
 * Concrete Epoxy model that inflates item_community_img_03 for the three-icon row.
 */
package app.community

import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R

@EpoxyModelClass
abstract class ItemImgModel03 : ImgModel03Base() {

  override fun getDefaultLayout() = R.layout.item_community_img_03
}
