/*
 * Epoxy model for one purchase-history row that uses the item_purchase_history_item layout and has
 * chainable setters for the divider flag and the entry state. Each setter calls onMutation before
 * it writes. The pre-bind and post-bind hooks check that the model has not changed since it was
 * added, so every setter must run before the model reaches a controller. equals and hashCode both
 * cover the superclass and the two fields, which lets Epoxy's diffing tell rows apart.
 */
package app.purchasehistory2

import app.core.HomeItemState
import app.purchasehistory.PHItemUiState as PurchaseHistoryItemState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.mkxzg.portrait.gallery.R

public class PurchaseHistoryItemModel_ : PurchaseHistoryItemBase(), GeneratedModel<HomeItemState> {
  /**
   * Each setter calls onMutation() before writing, so a change is checked against the model's bound state.
   */
  fun setShowDivider(showDivider: Boolean): PurchaseHistoryItemModel_ {
    this.onMutation()
    this.showDivider = showDivider
    return this
  }

  /**
   * A null argument fails at !! with NullPointerException and nothing is stored, but onMutation
   * has already run by then.
   */
  fun setItemUiState(itemUiState: PurchaseHistoryItemState?): PurchaseHistoryItemModel_ {
    this.onMutation()
    this.itemUiState = itemUiState!!
    return this
  }

  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: HomeItemState, position: Int) {
    // Re-checks the model at this position, failing with this message if it was changed after
    // being added.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * This runs after binding, so it catches a setter called from inside bindBinding.
   */
  override fun handlePostBind(objectToBind: HomeItemState, position: Int) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
  }

  /**
   * Both visibility callbacks are empty, so visibility changes on this row do nothing.
   */
  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: HomeItemState
  ) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: HomeItemState) {
  }

  override fun getDefaultLayout(): Int = R.layout.item_purchase_history_item

  /**
   * This is overridden only to return this concrete type, so id calls can chain with the setters.
   */
  override fun id(id: Long): PurchaseHistoryItemModel_ {
    super.id(id)
    return this
  }

  /**
   * Reading itemUiState here throws if it was never set. For example, showDivider true adds 1 to
   * 31 times the running result, and false adds 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + if (showDivider) 1 else 0
    result = 31 * result + itemUiState.hashCode()
    return result
  }

  /**
   * This checks the same fields that hashCode hashes, after the superclass check, so models that
   * are equal here also hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseHistoryItemModel_) return false
    if (super.equals(other).not()) return false
    if (showDivider != other.showDivider) return false
    if (itemUiState != other.itemUiState) return false
    return true
  }

  override fun toString(): String =
      "PHItemModel_{showDivider=$showDivider, itemUiState=$itemUiState}${super.toString()}"
}
