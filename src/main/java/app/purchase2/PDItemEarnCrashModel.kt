/*
 * Concrete earn-cash cell. It supplies the layout, a fixed id and chainable setters that call
 * onMutation before changing an attribute. Equality includes leftPos and the click lambda, so a
 * change to either makes Epoxy rebind the cell.
 */
package app.purchase2

import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R

// Epoxy generates PDItemEarnCrashModel_ from this class
@EpoxyModelClass
open class PDItemEarnCrashModel :
    EarnCrashItemBase() {
    override fun getDefaultLayout(): Int {
        return R.layout.item_purchase_diamond_item_earn_cash
    }

    /**
     * With a fixed id, only one such cell can sit in a list without clashing ids.
     */
    fun withDefaultId(): PDItemEarnCrashModel = apply { id("earn_cash") }

    fun setLeftPos(left: Boolean): PDItemEarnCrashModel = apply {
        onMutation()
        leftPos = left
    }

    fun setUiState(click: () -> Unit): PDItemEarnCrashModel = apply {
        onMutation()
        onItemClick = click
    }

    override fun equals(other: Any?): Boolean =
        other is PDItemEarnCrashModel && super.equals(other) && leftPos == other.leftPos && onItemClick == other.onItemClick

    /**
     * Reads the lateinit onItemClick, so setUiState must run before the model is hashed. Lambdas
     * compare by identity, so a new lambda counts as a change.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + leftPos.hashCode()) + onItemClick.hashCode()
}
