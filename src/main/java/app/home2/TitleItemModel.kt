package app.home2

import app.core.HomeItemState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.mkxzg.portrait.gallery.R

/**
 * Epoxy-style model for the home title row; equality and hash cover only the click handler beyond
 * the base state, so a new handler counts as a different model.
 */
class TitleItemModel : AllActionModelBase(), GeneratedModel<HomeItemState> {

    override fun getDefaultLayout(): Int {
        return R.layout.item_home_title
    }

    fun useHomeTitleId(): TitleItemModel {
        id("HomeItemTitle")
        return this
    }

    /**
     * Calls onMutation() before storing the click handler so the change is recorded before the model is
     * bound.
     */
    fun setTextStyle(onClick: () -> Unit): TitleItemModel {
        onMutation()
        this.onAllClick = onClick
        return this
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: HomeItemState, position: Int) {
        // Fails if the model was mutated after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: HomeItemState, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(holder: EpoxyController) {
        // Registers with the controller, then the debug validation completes the add.
        super.addTo(holder)
        addWithDebugValidation(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return onAllClick == other.onAllClick
    }

    override fun hashCode(): Int {
        // The four zero terms keep the hash shape of the fields that take no part; only the base
        // hash and the title vary it, and a null title adds 0.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + onAllClick.hashCode()
    }

    override fun id(id: Long): EpoxyModel<HomeItemState> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return StringBuilder("TitleItemModel_{}").append(super.toString()).toString()
    }

    override fun onViewDetachedFromWindow(holder: HomeItemState) {

    }

    override fun onVisibilityChanged(visibleHeightPercent: Float, visibleWidthPercent: Float, which: Int, visibleWidth: Int, holder: HomeItemState) {

    }

    override fun onVisibilityStateChanged(which: Int, holder: HomeItemState) {

    }

    override fun unbind(holder: HomeItemState) {
        super.unbind(holder)
    }
}
