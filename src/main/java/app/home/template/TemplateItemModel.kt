package app.home.template

import app.core.ViewBindingHolder
import app.home.TemplateItemUiState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.n0_2
import com.airbnb.epoxy.u_2
import com.mkxzg.portrait.gallery.R

class TemplateItemModel : TemplateItemBase(), b0_2<ViewBindingHolder> {

    var visibilityChangedListener: n0_2<TemplateItemModel, ViewBindingHolder>? = null

    fun id(id: Long): TemplateItemModel {
        super.j(id)
        return this
    }

    fun leftPos(leftPos: Boolean): TemplateItemModel {
        // Every setter calls n() before mutating so a change after the model is added to a
        // controller is caught rather than silently applied.
        n()
        this.leftPos = leftPos
        return this
    }

    fun onItemClick(onItemClick: (TemplateItemUiState) -> Unit): TemplateItemModel {
        n()
        this.onItemClick = onItemClick
        return this
    }

    fun onVisibilityChanged(listener: n0_2<TemplateItemModel, ViewBindingHolder>?): TemplateItemModel {
        n()
        this.visibilityChangedListener = listener
        return this
    }

    fun uiState(uiState: TemplateItemUiState): TemplateItemModel {
        n()
        this.uiState = uiState
        return this
    }

    override fun a(holder: ViewBindingHolder, position: Int) {
        // Verifies the model was not mutated between being added and being bound; the message is
        // reported with the position if it was.
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun b(position: Int, holder: ViewBindingHolder) {
        t(position, "The model was changed during the bind call.")
    }

    override fun c(controller: EpoxyController) {
        // The model registers itself with the controller before d(controller) runs.
        controller.addInternal(this)
        d(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TemplateItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Only presence of the visibility listener is compared, not identity, matching hashCode,
        // which hashes it as 1 or 0.
        if ((visibilityChangedListener == null) != (other.visibilityChangedListener == null)) {
            return false
        }
        if (uiState != other.uiState) {
            return false
        }
        // onItemClick is compared by lambda equality, so a freshly created lambda on each build
        // makes models unequal and triggers a rebind.
        if (onItemClick != other.onItemClick) {
            return false
        }
        return leftPos == other.leftPos
    }

    override fun hashCode(): Int {
        // The three constant zero terms keep the hash layout fixed; any field added to equals must
        // also be mixed in here.
        return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 +
                (if (visibilityChangedListener != null) 1 else 0)) * 31 +
                uiState.hashCode()) * 31 + onItemClick.hashCode()) * 31 + (if (leftPos) 1 else 0)
    }

    override fun j(id: Long): u_2<ViewBindingHolder> {
        super.j(id)
        return this
    }

    override fun q(
        visibleHeightRatio: Float,
        visibleWidthRatio: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: ViewBindingHolder
    ) {
        // Only the height ratio is forwarded; width ratio and pixel sizes are dropped.
        visibilityChangedListener?.a(this, holder, visibleHeightRatio)
    }

    override fun r(visibilityState: Int, holder: ViewBindingHolder) {
    }

    override fun s(holder: ViewBindingHolder) {
        super.unbindHolder(holder)
    }

    override fun toString(): String {
        return "TemplateItemModel_{uiState=$uiState, leftPos=$leftPos}${super.toString()}"
    }

    override fun h(): Int {
        return R.layout.item_user_template
    }
}
