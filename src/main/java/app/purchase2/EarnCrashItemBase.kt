/*
 * Epoxy model base for the earn-cash grid cell. On each bind it pads the cell according to its
 * column side and attaches a debounced listener. That listener calls the onItemClick callback set
 * through the subclass's setters.
 */
package app.purchase2

import app.view.ViewUtils
import app.binding2.DiamondOfferBinding
import app.core.ViewBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute
import com.mkxzg.portrait.gallery.R

abstract class EarnCrashItemBase : ViewBindingEpoxyModel<DiamondOfferBinding>() {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onItemClick: () -> Unit

    @EpoxyAttribute
    var leftPos = false

    override fun DiamondOfferBinding.bindViewBinding() {
    }

    override fun DiamondOfferBinding.bindBinding() {
        val binding = this
        // Left and right cells get the two paddings in swapped order, so the two cells mirror each
        // other.
        if (leftPos) {
            ViewUtils.setHorizontalPadding(
                binding.root,
                ViewUtils.getDimenPx(R.dimen.dp_14),
                ViewUtils.getDimenPx(R.dimen.dp_6)
            )
        } else {
            ViewUtils.setHorizontalPadding(
                binding.root,
                ViewUtils.getDimenPx(R.dimen.dp_6),
                ViewUtils.getDimenPx(R.dimen.dp_14)
            )
        }
        // A fresh listener is attached on every bind, so a recycled view always calls back into
        // the model currently bound to it.
        binding.root.setOnClickListener(
            DebouncedClickListener(binding.root, this@EarnCrashItemBase)
        )
    }
}
