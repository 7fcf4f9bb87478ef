/*
 * Epoxy model for an empty spacer row that spans the full grid width. Its height comes from the
 * height field, which is applied when the row is bound.
 */
package app.purchase2

import app.binding2.SpaceBinding
import app.core.ViewBindingEpoxyModel

abstract class FixedHeightModel : ViewBindingEpoxyModel<SpaceBinding>() {
    var height = 0
    override fun SpaceBinding.bindBinding() {
        val spaceBinding = this
        val view = spaceBinding.root
        // A root with no layout params throws here instead of getting new ones. The params are
        // assigned back so that the changed height takes effect.
        val layoutParams = view.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    override fun SpaceBinding.bindViewBinding() {
        val spaceBinding = this
    }

    override fun getViewType(): Int {
        return layout
    }

    // Takes a whole row of the two-column grid, as the balance row does.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
