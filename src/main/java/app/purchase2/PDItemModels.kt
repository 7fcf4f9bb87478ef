/*
 * Epoxy models for the diamond purchase page: a balance row, a price option cell and a spacer.
 * Each setter calls onMutation before changing a field, which lets Epoxy reject changes to a model
 * already handed to the adapter, and returns the model so calls chain. Each model folds its fields
 * into equals and hashCode, which the diff uses to decide whether to rebind a row.
 */
package app.purchase2

import app.purchase.PurchaseOption
import com.mkxzg.portrait.gallery.R

/** Diamond balance row of the purchase page. */
class PDItemBalanceModel : DiamondNumberModel() {
    override fun getDefaultLayout(): Int = R.layout.item_purchase_diamond_balance

    /**
     * The fixed id lets Epoxy treat the balance row of each build as the same item, so a changed
     * balance updates it in place.
     */
    fun withDefaultId(): PDItemBalanceModel = apply { id("balance") }

    // The balance takes a whole row of the two-column grid, so the packs start on the left.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    fun setTotalDiamondNumber(number: Long): PDItemBalanceModel = apply {
        onMutation()
        diamondCount = number
    }

    fun setIncreaseDiamondNumber(number: Long): PDItemBalanceModel = apply {
        onMutation()
        animatedDelta = number
    }

    // As Epoxy's generated models do: the attributes take part, so a new balance redraws the row.
    override fun equals(other: Any?): Boolean =
        other is PDItemBalanceModel && super.equals(other) && diamondCount == other.diamondCount && animatedDelta == other.animatedDelta

    /**
     * The usual 31-multiplier fold: with super hash h, a count of 5 and a delta of 0 the result is
     * 31*(31h+5).
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + diamondCount.hashCode()) + animatedDelta.hashCode()
}

/** One recharge option (two per row) of the purchase page. */
class PDItemPurchaseOptionModel : PurchaseDiamondItemModel() {
    override fun getDefaultLayout(): Int = R.layout.item_purchase_diamond_item_price

    fun isLeft(left: Boolean): PDItemPurchaseOptionModel = apply {
        onMutation()
        leftPos = left
    }

    fun option(option: PurchaseOption): PDItemPurchaseOptionModel = apply {
        onMutation()
        uiState = option
    }

    fun onItemClick(click: (PurchaseOption) -> Unit): PDItemPurchaseOptionModel = apply {
        onMutation()
        onItemClick = click
    }

    // As PDItemBalanceModel: the attributes take part, so a new selection redraws the marks.
    override fun equals(other: Any?): Boolean =
        other is PDItemPurchaseOptionModel && super.equals(other) && uiState == other.uiState && leftPos == other.leftPos && onItemClick == other.onItemClick

    /**
     * A click lambda compares by identity, so passing a new lambda on each build makes the model
     * differ and rebind.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * super.hashCode() + uiState.hashCode()) + leftPos.hashCode()) + onItemClick.hashCode()
}

/** Fixed-height gap of the purchase page. */
class PDItemSpacerModel : FixedHeightModel() {
    override fun getDefaultLayout(): Int = R.layout.item_purchase_diamond_space

    fun withDefaultId(): PDItemSpacerModel = apply { id("spacer") }

    fun setHeightPx(px: Int): PDItemSpacerModel = apply {
        onMutation()
        height = px
    }

    override fun equals(other: Any?): Boolean = other is PDItemSpacerModel && super.equals(other) && height == other.height

    /**
     * With super hash h and a height of 24 px this gives 31h + 24.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + height
}
