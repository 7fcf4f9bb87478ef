/*
 * Provides the Epoxy model for a notification row, adding chainable setters, debug validation and
 * value equality on top of the binding in NotificationItemBase. Epoxy's validation compares the
 * hash recorded when the model is added with the hash at bind time, so hashCode must cover exactly
 * the fields that the setters change.
 */
package notification

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.mkxzg.portrait.gallery.R
import app.core.HomeItemState as ViewBindingHolder
import app.notification.NotificationInfoUiState

class ItemInfoModel : NotificationItemBase(), GeneratedModel<ViewBindingHolder> {

    /**
     * Every setter calls onMutation before assigning, so Epoxy can reject changes made after the
     * model was added to a controller. Each setter returns this so calls can be chained.
     */
    fun onItemClick(onItemClick: (Int) -> Unit): ItemInfoModel {
        onMutation()
        this.onItemClick = onItemClick
        return this
    }

    fun showLine(showLine: Boolean): ItemInfoModel {
        onMutation()
        this.showLine = showLine
        return this
    }

    fun uiState(uiState: NotificationInfoUiState): ItemInfoModel {
        onMutation()
        this.uiState = uiState
        return this
    }

    /**
     * If uiState, showLine or onItemClick changed between add and bind, the hash no longer matches
     * and this check fails.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(objectToBind: ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * addWithDebugValidation records the state that the pre-bind and post-bind checks compare
     * against, so it must follow super.addTo.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Both lateinit fields must be set before this runs, because reading an unset one throws.
     * onItemClick is compared with the function's own equals, which for most lambdas is identity,
     * so passing a freshly created lambda makes the models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ItemInfoModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (uiState != other.uiState) {
            return false
        }
        if (showLine != other.showLine) {
            return false
        }
        if (onItemClick != other.onItemClick) {
            return false
        }
        return true
    }

    // The four zero terms stand for unused slots in the hash layout.
    override fun hashCode(): Int =
        ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + uiState.hashCode()) *
            31 + (if (showLine) 1 else 0)) * 31 + onItemClick.hashCode()

    /**
     * The override only narrows chaining back to this instance.
     */
    override fun id(id: Long): EpoxyModel<ViewBindingHolder> {
        super.id(id)
        return this
    }

    /**
     * Left empty, so visibility events have no effect on this model.
     */
    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ViewBindingHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: ViewBindingHolder) {
    }

    override fun unbind(holder: ViewBindingHolder) {
    }

    /**
     * onItemClick is left out of the text even though equals and hashCode use it.
     */
    override fun toString(): String =
        StringBuilder("ItemInfoModel_{uiState=").append(uiState).append(", showLine=").append(showLine).append("}")
            .append(super.toString()).toString()

    public override fun getDefaultLayout(): Int = R.layout.item_notification_info
}
