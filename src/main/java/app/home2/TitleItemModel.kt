package app.home2

import app.core.HomeItemState
import app.home.OpenHomeFeedLambda
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.u_2
import com.mkxzg.portrait.gallery.R

/**
 * Epoxy-style model for the home title row; equality and hash cover only the title beyond the base
 * state, so a changed title counts as a different model.
 */
class TitleItemModel : AllActionModelBase(), b0_2<HomeItemState> {

    override fun h(): Int {
        return R.layout.item_home_title
    }

    fun useHomeTitleId(): TitleItemModel {
        k("HomeItemTitle")
        return this
    }

    /**
     * Calls n() before storing the click handler so the change is recorded before the model is
     * bound.
     */
    fun setTextStyle(onClick: OpenHomeFeedLambda): TitleItemModel {
        n()
        this.onAllClick = onClick
        return this
    }

    override fun a(holder: HomeItemState, position: Int) {
        // Fails if the model was mutated after it was added to the controller.
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun b(position: Int, holder: HomeItemState) {
        t(position, "The model was changed during the bind call.")
    }

    override fun c(holder: EpoxyController) {
        // Registers with the controller, then d(holder) completes the add.
        holder.addInternal(this)
        d(holder)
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
        return title == other.title
    }

    override fun hashCode(): Int {
        // The four zero terms keep the hash shape of the fields that take no part; only the base
        // hash and the title vary it, and a null title adds 0.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (title?.hashCode() ?: 0)
    }

    override fun j(id: Long): u_2<HomeItemState> {
        super.j(id)
        return this
    }

    override fun toString(): String {
        return StringBuilder("TitleItemModel_{}").append(super.toString()).toString()
    }

    override fun x(holder: HomeItemState) {

    }

    override fun q(visibleHeightPercent: Float, visibleWidthPercent: Float, which: Int, visibleWidth: Int, holder: HomeItemState) {

    }

    override fun r(which: Int, holder: HomeItemState) {

    }

    override fun s(holder: HomeItemState) {
        super.bindHolder(holder)
    }
}
