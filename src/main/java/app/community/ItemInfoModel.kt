/*
 * Epoxy model that pairs the community info item layout with the binding logic it inherits.
 */
package app.community

import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R

@EpoxyModelClass(layout = R.layout.item_community_info)
abstract class ItemInfoModel : ItemInfoModelBase()
