package app.purchasehistory2

import app.core.HomeItemState
import app.purchasehistory.PurchaseHistoryItemState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.u_2
import com.mkxzg.portrait.gallery.R

public class PurchaseHistoryItemModel_ : PurchaseHistoryItemBase(), GeneratedModel<HomeItemState> {
  /**
   * Each setter calls n() before writing, so a change is checked against the model's bound state.
   */
  fun setShowDivider(showDivider: Boolean): PurchaseHistoryItemModel_ {
    this.n()
    this.showDivider = showDivider
    return this
  }

  fun setItemUiState(itemUiState: PurchaseHistoryItemState?): PurchaseHistoryItemModel_ {
    this.n()
    // Passing null throws here rather than leaving itemUiState unset.
    this.itemUiState = itemUiState!!
    return this
  }

  override fun a(holder: HomeItemState, position: Int) {
    // t re-checks the model at this position, failing with this message if it was changed after
    // being added.
    this.t(position, "The model was changed between being added to the controller and being bound.")
  }

  override fun b(position: Int, previouslyVisibleItem: HomeItemState?) {
    this.t(position, "The model was changed during the bind call.")
  }

  override fun c(controller: EpoxyController) {
    controller.addInternal(this)
    d(controller)
  }

  override fun q(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: HomeItemState?
  ) {
  }

  override fun r(visibilityState: Int, dx: HomeItemState?) {
  }

  override fun s(`object`: HomeItemState?) {
    // The holder is asserted non-null before the base bind runs.
    super.bindHolder(`object`!!)
  }

  override fun x(`object`: HomeItemState?) {
  }

  override fun h(): Int = R.layout.item_purchase_history_item

  override fun j(id: Long): u_2 {
    super.j(id)
    return this
  }

  /**
   * The four zero terms keep slots for attributes this model does not have. Hashing reads
   * itemUiState, so it throws if that was never set.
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
   * Equality uses the same fields as hashCode, so models that compare equal also hash alike.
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
