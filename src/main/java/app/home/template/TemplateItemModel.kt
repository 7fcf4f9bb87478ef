/*
 * A concrete Epoxy model for a template card, built by chained setters that each call onMutation
 * before changing a field. The handlePreBind and handlePostBind hooks use Epoxy's
 * validateStateHasNotChangedSinceAdded to catch changes made after addTo or during binding. equals
 * and hashCode compare uiState, onItemClick and leftPos, but only whether a visibility listener
 * exists; Epoxy's diffing uses these to detect changed cards. Visibility callbacks are forwarded
 * to the optional listener.
 */
package app.home.template

import app.core.HomeItemState as ViewBindingHolder
import app.home.TemplateItemUiState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.mkxzg.portrait.gallery.R

class TemplateItemModel : TemplateItemBase(), GeneratedModel<ViewBindingHolder> {

    /**
     * This is optional, and only its presence counts in equals and hashCode.
     */
    var visibilityChangedListener: OnModelVisibilityChangedListener<TemplateItemModel, ViewBindingHolder>? = null

    override fun id(id: Long): TemplateItemModel {
        super.id(id)
        return this
    }

    fun leftPos(leftPos: Boolean): TemplateItemModel {
        // Every setter calls onMutation() before mutating so a change after the model is added to a
        // controller is caught rather than silently applied.
        onMutation()
        this.leftPos = leftPos
        return this
    }

    fun onItemClick(onItemClick: (TemplateItemUiState) -> Unit): TemplateItemModel {
        onMutation()
        this.onItemClick = onItemClick
        return this
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<TemplateItemModel, ViewBindingHolder>?): TemplateItemModel {
        onMutation()
        this.visibilityChangedListener = listener
        return this
    }

    fun uiState(uiState: TemplateItemUiState): TemplateItemModel {
        onMutation()
        this.uiState = uiState
        return this
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ViewBindingHolder, position: Int) {
        // This throws if the model's hash changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // The model registers itself with the controller before the debug validation runs.
        super.addTo(controller)
        addWithDebugValidation(controller)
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
        // Listeners are compared by presence only, so swapping one listener for another does not
        // make two models unequal.
        if ((visibilityChangedListener == null) != (other.visibilityChangedListener == null)) {
            return false
        }
        if (uiState != other.uiState) {
            return false
        }
        // Lambdas are compared by reference, so two separately created lambdas are unequal even
        // with the same body.
        if (onItemClick != other.onItemClick) {
            return false
        }
        return leftPos == other.leftPos
    }

    override fun hashCode(): Int {
        // The three zero terms fill fixed slots, and the other terms mirror the fields that equals
        // checks, so equal models always hash equally.
        return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 +
                (if (visibilityChangedListener != null) 1 else 0)) * 31 +
                uiState.hashCode()) * 31 + onItemClick.hashCode()) * 31 + (if (leftPos) 1 else 0)
    }

    override fun onVisibilityChanged(
        visibleHeightRatio: Float,
        visibleWidthRatio: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: ViewBindingHolder
    ) {
        // This model is passed as the first argument, so the listener can read its uiState.
        visibilityChangedListener?.onVisibilityChanged(this, holder, visibleHeightRatio, visibleWidthRatio, visibleHeight, visibleWidth)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ViewBindingHolder) {
    }

    override fun unbind(holder: ViewBindingHolder) {
        super.unbind(holder)
    }

    override fun toString(): String {
        return "TemplateItemModel_{uiState=$uiState, leftPos=$leftPos}${super.toString()}"
    }

    override fun getDefaultLayout(): Int {
        // This is the layout Epoxy inflates when no other layout is set.
        return R.layout.item_user_template
    }
}
